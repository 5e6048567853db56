/*
 * Plays a live stream in a small overlay window that floats above other apps and can be dragged; a
 * tap or the close button shuts it. show builds the window in a fixed order: WindowManager
 * parameters, container, rounded CardView, a RelativeLayout that holds the video, the player, then
 * the close button. Only after that does it add or update the window. Dragging rewrites
 * layoutParams.x and y and calls updateViewLayout. Closing stops the player, stops the room's
 * audio through AgoraHelper and removes the window through hideWindow, which re-arms isFirstShow
 * for the next show.
 */
package com.yr.agora.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.rtmp.TXLiveConstants;
import com.yr.agora.AgoraHelper;
import com.yr.agora.R;
import com.yr.player.live.LivePlayer;
import com.yr.tool.Logger;

/**
 * All state is static, so there is one floating player at a time. Each show rebuilds every view,
 * save the container of a window still shown, and overwrites these fields.
 */
public class FloatingWindow {
    /**
     * Fetched again on each show and shared by the drag, resize and hide paths, which all act on
     * the same window.
     */
    private static WindowManager windowManager;
    /**
     * Replaced on each show. Dragging and resolution changes change it in place and push it with
     * updateViewLayout, so its x and y are the window's current position.
     */
    private static WindowManager.LayoutParams layoutParams;
    private static FrameLayout container;
    private static ImageView closeButton;
    private static LivePlayer player;
    /**
     * Raw screen position already applied to the window during a drag. Each move advances it by
     * the whole pixels used.
     */
    private static float lastRawX, lastRawY;
    /**
     * Raw position at ACTION_DOWN. ACTION_UP compares against it to tell a tap from a drag.
     */
    private static float downX, downY;
    private static boolean isMoved = false; //用于区分是否为点击操作
    /**
     * Set to 2 dp in pixels on each show. A tap needs movement under this on both axes between
     * down and up.
     */
    private static int clickThreshold;//点击阈值
    /**
     * Chooses between addView and updateViewLayout in show. A successful addView sets it to false and
     * hideWindow sets it back to true after removing the view.
     */
    private static boolean isFirstShow = true;


    /**
     * Does nothing unless both a window manager and a container exist. It leaves the player alone,
     * so both callers stop the player first.
     */
    private static void hideWindow(Context context) {
        if (windowManager != null && container != null) {
            // 从 WindowManager 中移除视图
            windowManager.removeView(container);
            isFirstShow = true;
        }
    }

    /**
     * Width and height come from the resources' display metrics, in pixels.
     */
    private static int getScreenWidth(Context context) {
        DisplayMetrics metrics  = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private static int getScreenHeight(Context context) {
        DisplayMetrics metrics  = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static void show(Context context, String url, String roomName) {

        try {

            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            // From Android O on, windows over other apps must use TYPE_APPLICATION_OVERLAY, so
            // older API levels fall back to TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and touches outside the
            // window pass to the windows behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // With TOP | LEFT gravity, x and y are offsets from the screen's top-left corner,
            // which the drag code relies on when it adds raw deltas.
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

// 获取状态栏高度
            int statusBarHeight = 0;
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }

// 定义移动距离的阈值
            clickThreshold = DensityUtil.dp2px(2);
            //x方向的移动的坐标,以及图标最右侧的距离
            layoutParams.x = getScreenWidth(context) - DensityUtil.dp2px(170);
            // The window starts near the bottom right. On a 1080 by 2340 pixel screen at density
            // 3, x is 1080 - 510 = 570 and y is 2340 - 516 = 1824.
            layoutParams.y = getScreenHeight(context) - DensityUtil.dp2px(172);

            // 不要改变宽高,小窗播放窗口类型根据视频宽高区分
            layoutParams.width = DensityUtil.dp2px(110);
            // 110 by 190 dp is the starting size. The play-event listener switches between it and
            // 240 by 190 dp.
            layoutParams.height = DensityUtil.dp2px(190);


            // The first show, and any show after hideWindow, builds a new FrameLayout.
            if (isFirstShow) {
                container = new FrameLayout(context);
            } else {
                // A window is still shown: its player stops and its container is refilled.
                player.stop();
                container.removeAllViews();
            }


            // 创建 CardView 容器，设置圆角
            CardView cardContainer = new CardView(context);
            cardContainer.setRadius(DensityUtil.dp2px(8)); // 设置圆角半径为 8dp
            container.addView(cardContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));




            // 创建 RelativeLayout 作为容器，添加到 CardView 中
            RelativeLayout relativeLayout = new RelativeLayout(context);
            cardContainer.addView(relativeLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));


            // A new player is created on every show and kept for the touch and close handlers and
            // the next show.
            player = new LivePlayer(context);
            player.setRenderMode(0);
            // The video is rendered inside relativeLayout, which fills the rounded card.
            player.setPlayerView(relativeLayout, url);
            player.setPlayEventListener(new LivePlayer.PlayEventListener() {
                @Override
                public void onPlayEvent(int event, Bundle bundle) {
                    // 根据视频宽高调整窗口大小
                    if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                        int w = bundle.getInt(TXLiveConstants.EVT_PARAM1);
                        int h = bundle.getInt(TXLiveConstants.EVT_PARAM2);
                        Logger.d("w："+w+"  h："+h);
                        // A reported height of exactly 640 widens the window to 240 dp; any other
                        // height restores 110 dp. Both keep the 190 dp height, and the change is
                        // pushed at once with updateViewLayout.
                        if (h == 640){
                            layoutParams.width = DensityUtil.dp2px(240);
                            layoutParams.height = DensityUtil.dp2px(190);
                        }else {
                            layoutParams.width = DensityUtil.dp2px(110);
                            layoutParams.height = DensityUtil.dp2px(190);
                        }
                        windowManager.updateViewLayout(container, layoutParams);
                    }
                }
            });




            // 创建 ImageView 关闭按钮
            closeButton = new ImageView(context);
            closeButton.setImageResource(R.mipmap.agora_open_liveroom_ic_kb_closed);

            //添加关闭按钮的布局设置
            FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(
                    DensityUtil.dp2px(16),
                    DensityUtil.dp2px(16)
            );
            closeButtonParams.gravity = Gravity.TOP | Gravity.RIGHT;
            closeButtonParams.rightMargin = DensityUtil.dp2px(3); // 设置右边距
            closeButtonParams.topMargin = DensityUtil.dp2px(3); // 设置顶部边距
            closeButton.setLayoutParams(closeButtonParams);


            // Added after the RelativeLayout, the button draws above the video. CardView extends
            // FrameLayout, so the gravity and margins in closeButtonParams take effect.
            cardContainer.addView(closeButton, closeButtonParams);


            //首次添加布局
            if (isFirstShow){
                // Adding an attached view again would throw, so while it is shown the layout is
                // updated instead.
                windowManager.addView(container, layoutParams);
                isFirstShow = false;
            }else {//再次显示，只要不移动，那就是同样的位置
                windowManager.updateViewLayout(container, layoutParams);
            }


            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // DOWN records the start of a gesture, MOVE drags the window, and UP uses the
                    // total distance since DOWN to tell a tap from a drag.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // isMoved is reset for each gesture and is what onTouch returns, so
                            // DOWN reports the event as not consumed.
                            isMoved = false;
                            lastRawX = event.getRawX();
                            lastRawY = event.getRawY();
                            downX = event.getRawX();
                            downY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            isMoved = true;
                            float rawX = event.getRawX();
                            float rawY = event.getRawY();
                            // For example, a move from raw x 100.0 to 103.7 gives dx 3.7. The
                            // window moves 3 pixels and lastRawX becomes 103.0, leaving 0.7 for
                            // the next event.
                            float dx = rawX - lastRawX;
                            float dy = rawY - lastRawY;

                            // Each delta is truncated to int and lastRaw advances by the same
                            // amount, so fractional movement is carried into the next event.
                            layoutParams.x += (int) dx;
                            layoutParams.y += (int) dy;
                            if (container != null) {
                                windowManager.updateViewLayout(container, layoutParams);
                            }

                            lastRawX += (int) dx;
                            lastRawY += (int) dy;
                            break;
                        case MotionEvent.ACTION_UP:
                            // 在ACTION_UP时检查总移动量
                            float upX = event.getRawX();
                            float upY = event.getRawY();
                            // Both axes must stay under clickThreshold. At density 3 that is under
                            // 6 pixels each way between DOWN and UP.
                            if (Math.abs(upX - downX) < clickThreshold && Math.abs(upY - downY) < clickThreshold) {
                                // 移动量小于阈值，视为点击操作
                                isMoved = false;
                                if (player != null) {
                                    player.stop();
                                }
                                // 停止音轨
                                AgoraHelper.stopAudio(context, roomName);
                                // Removing the window sets isFirstShow, so the next show builds
                                // and adds a new container.
                                hideWindow(context);

                            } else {
                                // 移动量大于阈值，视为移动操作
                                isMoved = true;
                            }
                            break;
                    }
                    // True after any MOVE and for an UP that moved at least the threshold, marking
                    // the event consumed.
                    return isMoved;
                }
            });

            // 设置关闭按钮的点击事件
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same shutdown as a tap: stop playback, stop the room's audio, then remove
                    // the window.
                    if (player != null) {
                        player.stop();
                    }
                    AgoraHelper.stopAudio(context, roomName);

                    hideWindow(context);
                }
            });
        } catch (Exception e) {
            // Exceptions from building or adding the window are printed and not rethrown to the
            // caller of show.
            e.printStackTrace();
            // With no window added, the player just started is stopped too.
            if (isFirstShow && player != null) {
                player.stop();
            }
        }
    }
}
