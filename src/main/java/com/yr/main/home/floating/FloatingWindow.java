/*
 * Shows a live stream in a small draggable card on the host activity. showFloatingWindow attaches
 * the card and starts LivePlayer. A tap on the card stops playback and opens the target live room.
 * The close button, a network disconnect or a tap all end in hideFloatingWindow, which releases
 * the player and detaches. Resolution events resize the card. Drags move it by changing the right
 * and bottom margins of the shared layoutParams.
 */
package com.yr.main.home.floating;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.frmi.imrf.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.rtmp.TXLiveConstants;
import com.yr.agora.AgoraHelper;
import com.yr.base.mvp.BaseViewDelegate;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.base.utils.ActivityChecker;
import com.yr.main.home.contract.HomeView;
import com.yr.main.home.contract.floating.dialog.LoginDialog;
import com.yr.main.utils.HomeUtils;
import com.yr.player.live.LivePlayer;
import com.yr.tool.Logger;

public class FloatingWindow extends BaseViewDelegate<YRBaseActivity> {

    private HomeView activity;

    private ImageView closeButton;
    private RelativeLayout liveContainer;
    private CardView floatingCard;

    /**
     * These drag fields are static, so every FloatingWindow instance shares them.
     */
    private static float downX, downY;
    /**
     * Set in initView to 2 dp. An up event closer than this to the down point on both axes counts
     * as a tap.
     */
    private static int touchSlop;
    private static boolean dragging;

    private static float lastTouchX, lastTouchY;
    /**
     * The card's own layout params object, mutated in place and then reapplied with
     * setLayoutParams. initView overwrites it each time it runs.
     */
    private static RelativeLayout.LayoutParams layoutParams;
    /**
     * Live room opened on a tap. While it is empty, a tap only stops and hides the card.
     */
    private String targetUrl = "";
    private LivePlayer player;

    public FloatingWindow(YRBaseActivity activity, ViewGroup container ){
        super(activity,container);
    }

    /**
     * Pause and resume use the player created in initView.
     */
    public void pausePlayer(){
        player.pause();
    }

    public void resumePlayer(){
        player.resume();
    }

    /**
     * Releases the player, hides the card and removes it from the host. Callers stop the player
     * before calling this.
     */
    public void hideFloatingWindow() {
        player.release();
        floatingCard.setVisibility(View.INVISIBLE);
        detach();
    }

    @Override
    protected void initView() {
        floatingCard = rootView.findViewById(R.id.card_floating_bg);
        liveContainer = rootView.findViewById(R.id.rl_live_view);
        closeButton = rootView.findViewById(R.id.iv_close);

        player = new LivePlayer(hostActivity);
        // The cast needs the card to sit in a RelativeLayout. Resizing and dragging then edit this
        // object.
        layoutParams = (RelativeLayout.LayoutParams) floatingCard.getLayoutParams();

        touchSlop = DensityUtil.dp2px(2);
        player.setRenderMode(0);
        player.setPlayEventListener(new LivePlayer.PlayEventListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                switch (event) {
                    case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                        Logger.log("PLAY_ERR_NET_DISCONNECT");
                        if (player != null)
                            player.stop();
                        // A network disconnect ends the floating window.
                        hideFloatingWindow();
                        break;
                    case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                        int w = param.getInt(TXLiveConstants.EVT_PARAM1);
                        int h = param.getInt(TXLiveConstants.EVT_PARAM2);
                        Logger.log("w："+w+"  h："+h);
                        // a stream 640 high gets the wide card, any other the narrow one
                        if (h == 640){
                            // A stream reporting a height of 640 gets a 240x190 dp card. Any other
                            // height gives 110x190.
                            layoutParams.width = DensityUtil.dp2px(240);
                            layoutParams.height = DensityUtil.dp2px(190);
                        } else {
                            layoutParams.width = DensityUtil.dp2px(110);
                            layoutParams.height = DensityUtil.dp2px(190);
                        }
                        floatingCard.setLayoutParams(layoutParams);
                        break;
                }
            }
        });
        liveContainer.setClickable(true);
        // dragging moves the card by its margins, a tap opens the live room
        liveContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each gesture starts as not dragging. lastTouch tracks the incremental
                        // movement, and down is kept for the tap test on release.
                        dragging = false;
                        lastTouchX = event.getRawX();
                        lastTouchY = event.getRawY();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Any move marks a drag, but ACTION_UP re-decides tap or drag from the
                        // total offset.
                        dragging = true;
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // The margins are measured from the right and bottom, so the deltas are
                        // negated. For example, a finger moving from x=100 to x=130 lowers
                        // rightMargin by 30, which moves the card 30 px right.
                        layoutParams.rightMargin += -(int) (rawX - lastTouchX);
                        layoutParams.bottomMargin += -(int) (rawY - lastTouchY);
                        if (floatingCard != null)
                            floatingCard.setLayoutParams(layoutParams);
                        // Only the delta since the last move is applied on each event.
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_UP:
                        float curX = event.getRawX();
                        float curY = event.getRawY();
                        float xOffset = Math.abs(curX - downX);
                        float yOffset = Math.abs(curY - downY);
                        // If 2 dp is 6 px, an up 4 px right and 1 px down from the press counts as
                        // a tap.
                        boolean isClick = xOffset < touchSlop && yOffset < touchSlop;
                        if (isClick) {
                            dragging = false;
                            // Playback stops before leaving for the live room.
                            if (player != null)
                                player.stop();
                            if (!TextUtils.isEmpty(targetUrl))
                                AgoraHelper.enterLiveRoom(hostActivity,targetUrl);
                            if (player != null)
                                player.stop();
                            hideFloatingWindow();
                        } else {
                            dragging = true;
                        }
                        break;
                }
                // On a down event this returns false, so the clickable container still gets the
                // gesture. Moves and drag releases return true and are consumed.
                return dragging;
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null)
                    player.stop();
                hideFloatingWindow();
                // After closing, a login dialog appears when HomeUtils.needLogin says one is
                // required.
                if (HomeUtils.needLogin(hostActivity)) {
                    LoginDialog loginDialog = new LoginDialog(hostActivity);
                    loginDialog.show();
                }
            }
        });
    }

    public void showFloatingWindow(String url, String targetUrl) {
        // If the host activity is not active, nothing is attached or played.
        if (!ActivityChecker.isActive(hostActivity))
            return;
        // The card is attached to the host before playback starts into liveContainer and before it
        // is made visible.
        attach();
        this.targetUrl = targetUrl;
        player.startPlay(liveContainer, url);
        floatingCard.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_floating_window_view;
    }

}
