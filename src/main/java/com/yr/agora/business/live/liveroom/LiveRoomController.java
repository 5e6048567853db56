/*
 * Opens the live room's dialogs, panels, other activities and a few direct server calls, all
 * against one activity. Dialog fragments go through show, which commits them only while the
 * activity can still take a fragment transaction. The send-message dialog is kept between openings
 * until clearHistory or release drops it. release should be called when the room ends, so that
 * dialogs this class still holds do not stay on screen.
 */
package com.yr.agora.business.live.liveroom;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.TrumpetBean;
import com.yr.agora.business.beauty.BeautyCameraSettingActivity;
import com.yr.agora.business.p2p.game.GameLotteryActivity;
import com.yr.agora.dialog.SendMessageDialog;
import com.yr.agora.dialog.liveroom.LiveRoomUserListDialog;
import com.yr.agora.dialog.liveroom.UserInfoDialog;
import com.yr.agora.dialog.liveroom.common.CommonDialog;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.messagecenter.common.gift.send.SendRequestGiftDialog;
import com.yr.tool.ToastUtils;

import java.util.List;

/**
 * Opens the live room's dialogs and panels on its activity.
 */
public class LiveRoomController {

    private final YRBaseActivity activity;
    /**
     * The dialog is reused so that unsent text survives between openings. clearHistory and release
     * set it back to null.
     */
    private SendMessageDialog sendMessageDialog;
    /**
     * The latest more panel, kept so release can dismiss it if it is still showing.
     */
    private AlertDialog morePanel;

    public LiveRoomController(YRBaseActivity activity) {
        this.activity = activity;
    }

    public void openBeauty() {
        activity.startActivity(new Intent(activity, BeautyCameraSettingActivity.class));
    }

    public void openGiftPanel(String recordId, boolean isAnchor) {
        show(SendRequestGiftDialog.getInstance(recordId, true));
    }

    public void showUserList(String recordId, String anchorId, boolean isAnchor, String roomId, boolean isManager) {
        show(LiveRoomUserListDialog.newInstance(recordId, anchorId, isAnchor, roomId, isManager));
    }

    /** The user card; the fifth flag is handed on as the card's manager flag. */
    public void showUserCard(String uid, String recordId, boolean isAnchor, String roomId, boolean anonymous, boolean isLiveRoom) {
        show(UserInfoDialog.newInstance(uid, recordId, isAnchor, roomId, anonymous));
    }

    public void sendRoomMessageSimple(String uid, String recordId, boolean isAnchor, String roomId, boolean isLiveRoom) {
        // Shows the user card as a non-anonymous one.
        showUserCard(uid, recordId, isAnchor, roomId, false, isLiveRoom);
    }

    public void sendFromDialog(CommonDialog.DialogTarget target, String data) {
        // Only a USER_CARD target does anything, opening the card of the user id passed in data.
        // Other targets are ignored.
        if (target == CommonDialog.DialogTarget.USER_CARD) {
            showUserCard(data, "", false, "", false, true);
        }
    }

    /** Answers a PK invitation: 1 accepts, 2 refuses. */
    public void respondPkInvite(int pkId, int anchorId, int response) {
        // A success needs no action; a failure shows the server's message as a toast.
        LiveApi.responseInvite(pkId, response).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<Void>(null) {
            @Override
            public void handleResult(Void data) {
            }

            @Override
            public void handleException(Throwable e, String code, String message) {
                ToastUtils.show(activity, message);
            }
        });
    }

    /** Opens the luck game of a room for a scene (3 = live room). */
    public void invitePk(String roomId, int scene) {
        Intent intent = new Intent(activity, GameLotteryActivity.class);
        intent.putExtra("anchor_id", roomId);
        intent.putExtra("live_scene", scene);
        activity.startActivity(intent);
    }

    /** Lists all the banners of an anchor's room; a tap opens the banner's page. */
    public void sendLiveCommand(String anchorId) {
        // The result arrives asynchronously, so the handler first checks that the activity is
        // still alive.
        LiveApi.getLiveBanners(anchorId).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<List<com.yr.agora.bean.LiveRoomBannerBean>>(null) {
            @Override
            public void handleResult(final List<com.yr.agora.bean.LiveRoomBannerBean> banners) {
                if (activity.isFinishing() || banners == null || banners.isEmpty()) {
                    return;
                }
                // Titles are filled in list order, so the index of a tapped item is also the index
                // of its banner.
                String[] titles = new String[banners.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = banners.get(i).getTitle();
                }
                new AlertDialog.Builder(activity).setItems(titles, (dialog, which) ->
                        com.yr.base.web.WebNavigator.open(activity, banners.get(which).getUrl())).show();
            }

            // Failures are silent, and no dialog appears.
            @Override
            public void handleException(Throwable e, String code, String message) {
            }
        });
    }

    /** Forgets the unsent text of the send dialog. */
    public void clearHistory() {
        sendMessageDialog = null;
    }

    public void openSendMessageDialog(String atName, String atUserId, SendMessageDialog.SendMessageCallback callback) {
        // A new dialog is made only on the first opening, or after clearHistory or release.
        if (sendMessageDialog == null) {
            sendMessageDialog = new SendMessageDialog(activity);
        }
        sendMessageDialog.show(atName, atUserId, callback);
    }

    /** The anchor's more panel: beauty, and ending the running PK (pkId 0 = none). */
    public void showMorePanel(final int pkId) {
        // Index 0 is always beauty. Index 1 exists only when pkId is not 0, so the else branch can
        // run only for a running PK.
        String[] items = pkId == 0 ? new String[]{"美颜"} : new String[]{"美颜", "结束PK"};
        morePanel = new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
            if (which == 0) {
                openBeauty();
            } else {
                // Ends the PK on the server. Success needs nothing here, and failure shows the
                // message.
                LiveApi.finish(pkId).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<Void>(null) {
                    @Override
                    public void handleResult(Void data) {
                    }

                    @Override
                    public void handleException(Throwable e, String code, String message) {
                        ToastUtils.show(activity, message);
                    }
                });
            }
        }).create();
        morePanel.show();
    }

    public void release() {
        if (sendMessageDialog != null) {
            sendMessageDialog.dismiss();
            sendMessageDialog = null;
        }
        // Dismisses the panel only while it is showing.
        if (morePanel != null && morePanel.isShowing()) {
            morePanel.dismiss();
        }
    }

    private void show(DialogFragment dialog) {
        // Once the fragment manager has saved its state, a show would fail with an exception, so
        // the dialog is skipped instead. The class name serves as the fragment tag.
        if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }
}
