package com.yr.agora.business.live.liveroom;

import android.view.SurfaceView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.yr.agora.bean.CloseRoomInfo;
import com.yr.agora.bean.LiveItemBean;
import com.yr.agora.bean.PKMessageBean;
import com.yr.base.mvp.BaseView;

import java.util.List;

/**
 * The anchor's live room as its presenter drives it.
 */
public interface LiveRoomView extends BaseView {

    /** The own camera full-screen, outside a PK. */
    void setRemoteView(SurfaceView surfaceView);

    /** The own camera on the PK's left side. */
    void setPreviewView(SurfaceView previewView);

    /** The PK opponent on the PK's right side. */
    void setLocalPreview(SurfaceView surfaceView);

    void resetPkView();

    void updatePkFlag(int pkFlag);

    void showMsgList(List<ChatRoomMessage> messages);

    void startPkArena(PKMessageBean messageBean);

    void showPkMessage(PKMessageBean pkMessageBean);

    void showLiveRoom(LiveItemBean itemBean);

    void showClosingPage(CloseRoomInfo closeRoomInfo);
}
