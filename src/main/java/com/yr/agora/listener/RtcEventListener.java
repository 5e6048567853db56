/*
 * Base for event receivers: each callback has an empty default, so a subclass overrides only the
 * events it needs, and RtcEventDispatcher invokes them on the main thread.
 */
package com.yr.agora.listener;

import io.agora.rtc.IRtcEngineEventHandler;

public abstract class RtcEventListener {

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {

    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

    }

    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    public void onUserOffline(int uid, int reason) {

    }

    public void onUserJoined(int uid, int elapsed) {

    }

    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

    }

}
