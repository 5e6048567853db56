/*
 * Drives the anchor's room through one RtcEngineManager and the chat room. enterRoom sets up the
 * camera and publishing, reports the live start to the server, and only after that succeeds does
 * it enter the chat room and load the recent history. The PK methods start and stop a media relay
 * and switch the view between the solo layout and a two-sided layout. leaveRoom is the single
 * teardown and runs at most once, guarded by the closed flag. Both notifyRoom and onDestroy go
 * through it, and async callbacks check closed before they touch the screen.
 */
package com.yr.agora.business.live.liveroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.CloseRoomInfo;
import com.yr.agora.bean.LiveItemBean;
import com.yr.agora.bean.PKMessageBean;
import com.yr.agora.rtc.RtcEngineManager;
import com.yr.base.mvp.BaseMvpPresenter;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.base.policy.MsgListener;
import com.yr.user.UserSessionManager;

import java.util.List;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;

/**
 * Publishes the anchor's camera through the RTC engine, keeps the server's live record and the
 * chat room, and switches the video between the solo and the PK layout.
 */
public class LiveRoomPresenterImpl extends BaseMvpPresenter<LiveRoomView> implements LiveRoomPresenter {

    /** How many earlier chat messages the room shows on entering. */
    private static final int HISTORY_LIMIT = 100;

    /**
     * Created with the presenter, but initialised only in enterRoom.
     */
    private final RtcEngineManager rtcEngineManager = new RtcEngineManager();
    /**
     * The own camera surface, null until enterRoom. onStart uses it as its test of whether the
     * room is set up.
     */
    private SurfaceView localView;
    private String liveRoomId;
    /**
     * The running PK, or 0 when there is none. It is set by preparePk and cleared by finishPk.
     */
    private int pkId;
    /**
     * Set once by leaveRoom and never reset, so a presenter serves a single room.
     */
    private boolean closed;

    /** Hands the room's incoming chat messages to the screen, one by one. */
    private final Observer<List<ChatRoomMessage>> incomingMessages = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Messages reach the view only if it also implements MsgListener; otherwise they are
            // dropped.
            if (mView instanceof MsgListener) {
                for (ChatRoomMessage message : messages) {
                    ((MsgListener) mView).handleChatMessage(message);
                }
            }
        }
    };

    public LiveRoomPresenterImpl(Context context, LiveRoomView view) {
        super(context, view);
    }

    @Override
    public void enterRoom(String liveRoomId, String recordId, String pushStreamUrl) {
        this.liveRoomId = liveRoomId;
        int uid = ownUid();
        // The engine must be initialised before it can hand out the local view.
        rtcEngineManager.init(mContext);
        localView = rtcEngineManager.getLocalView();
        rtcEngineManager.setLocalView(localView, uid);
        rtcEngineManager.enableLocalVideo(true);
        mView.setRemoteView(localView);
        rtcEngineManager.joinChannel(liveRoomId, uid);
        // Publishing starts only when a push URL is given.
        rtcEngineManager.setLiveTranscoding(new LiveTranscoding());
        if (!TextUtils.isEmpty(pushStreamUrl)) {
            rtcEngineManager.addPublishUrl(pushStreamUrl);
        }
        // The chat room is entered only after the server confirms the start, so a failed start
        // leaves the anchor publishing with no chat and only a toast.
        LiveApi.start(recordId).compose(ApiSchedulers.applySchedulers())
                .subscribe(new ApiCallback<LiveItemBean>(null) {
                    @Override
                    public void handleResult(LiveItemBean item) {
                        mView.showLiveRoom(item);
                        enterChatRoom();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String message) {
                        mView.toastMessage(message);
                    }
                });
    }

    private void enterChatRoom() {
        // Registers before entering so no message is missed. leaveRoom unregisters this same
        // observer instance.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessages, true);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(liveRoomId)).setCallback(new SimpleCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Loads up to HISTORY_LIMIT messages from before the current moment.
                NIMClient.getService(ChatRoomService.class).pullMessageHistory(liveRoomId, System.currentTimeMillis(), HISTORY_LIMIT)
                        .setCallback(new SimpleCallback<List<ChatRoomMessage>>() {
                            @Override
                            public void onSuccess(List<ChatRoomMessage> messages) {
                                // The history may come back after the room has closed, so it is
                                // shown only while the room is still open.
                                if (!closed) {
                                    mView.showMsgList(messages);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void notifyRoom(String recordId, int closeResult, final String msg) {
        LiveApi.liveClose(recordId, closeResult).compose(ApiSchedulers.applySchedulers())
                .subscribe(new ApiCallback<CloseRoomInfo>(null) {
                    @Override
                    public void handleResult(CloseRoomInfo info) {
                        // The room is left before the closing page is shown. Only a violation
                        // close (2) replaces the page's text with msg.
                        leaveRoom();
                        if (closeResult == 2) {
                            info.setCloseInfo(msg);
                        }
                        mView.showClosingPage(info);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String message) {
                        mView.toastMessage(message);
                    }
                });
    }

    /** Stops publishing and leaves the channel and the chat room. */
    private void leaveRoom() {
        // Makes a second call a no-op, so onDestroy after notifyRoom does not tear down twice.
        if (closed) {
            return;
        }
        closed = true;
        rtcEngineManager.stopMediaRelay();
        rtcEngineManager.enableLocalVideo(false);
        rtcEngineManager.leaveChannel();
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessages, false);
        if (liveRoomId != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(liveRoomId);
        }
    }

    @Override
    public void onStart() {
        // Applies the preview and beauty again when the screen returns, but only once the room is
        // set up and still open.
        if (localView != null && !closed) {
            rtcEngineManager.setLocalPreview(localView);
            rtcEngineManager.enableBeautyProcess();
        }
    }

    @Override
    public void preparePk(PKMessageBean pkMessageBean) {
        pkId = pkMessageBean.getPkId();
        mView.showPkMessage(pkMessageBean);
        // The opponent is whichever side is not us. With uid 10, pk_uid 20 and our uid 10 the
        // opponent is 20; if our uid is 20, it is 10.
        int opponent = pkMessageBean.getUid() == ownUid() ? pkMessageBean.getPk_uid() : pkMessageBean.getUid();
        rtcEngineManager.startMediaRelay(new ChannelMediaRelayConfiguration());
        SurfaceView remoteView = rtcEngineManager.createRendererView();
        rtcEngineManager.setupRemoteView(remoteView, opponent);
        // Our own camera goes on the left and the opponent on the right, following the view's PK
        // methods.
        mView.setPreviewView(localView);
        mView.setLocalPreview(remoteView);
        // Status 1 is reported after each relay start, both here and in retryPkConnect.
        reportConnectStatus(1);
    }

    @Override
    public void retryPkConnect() {
        // The relay is stopped before it is started again.
        rtcEngineManager.stopMediaRelay();
        rtcEngineManager.startMediaRelay(new ChannelMediaRelayConfiguration());
        reportConnectStatus(1);
    }

    private void reportConnectStatus(int status) {
        // The result of the report is ignored both ways.
        LiveApi.connectStatus(pkId, status).compose(ApiSchedulers.applySchedulers())
                .subscribe(new ApiCallback<Void>(null) {
                    @Override
                    public void handleResult(Void data) {
                    }

                    @Override
                    public void handleException(Throwable e, String code, String message) {
                    }
                });
    }

    @Override
    public void queryPkState() {
        mView.updatePkFlag(1);
    }

    @Override
    public void finishPk() {
        // Returns to the solo layout, puts our camera back full-screen, and clears pkId.
        rtcEngineManager.stopMediaRelay();
        mView.setRemoteView(localView);
        mView.updatePkFlag(0);
        pkId = 0;
    }

    @Override
    public void onDestroy() {
        leaveRoom();
        super.onDestroy();
    }

    private int ownUid() {
        try {
            // If the id is not a number, or is null, the method returns 0 instead of throwing.
            return Integer.parseInt(UserSessionManager.getInstance(mContext).getUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Chat-room calls whose failures the room ignores. */
    private abstract static class SimpleCallback<T> implements RequestCallback<T> {
        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }
}
