package com.yr.agora.business.live.liveroom;

import com.yr.agora.bean.PKMessageBean;
import com.yr.base.mvp.BasePresenter;

/**
 * Runs the anchor's live room: camera and publishing, the server's live record, the chat room
 * and PK.
 */
public interface LiveRoomPresenter extends BasePresenter {

    /** Opens the room: preview, publishing, the live start on the server and the chat room. */
    void enterRoom(String liveRoomId, String recordId, String pushStreamUrl);

    /**
     * Closes the room on the server and shows the closing page. closeResult 1 is the anchor's
     * own end, 2 a close for a violation with msg as the reason.
     */
    void notifyRoom(String recordId, int closeResult, String msg);

    void onStart();

    void retryPkConnect();

    void preparePk(PKMessageBean pkMessageBean);

    void queryPkState();

    void finishPk();
}
