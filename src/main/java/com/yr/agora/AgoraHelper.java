package com.yr.agora;

import android.content.Context;

import com.yr.router.Router;

import io.agora.rtc.RtcEngine;

/**
 * Entry points into the live rooms for other modules.
 */
public class AgoraHelper {

    /**
     * Opens the live room the given route url points at.
     */
    public static void enterLiveRoom(Context context, String url) {
        Router.getInstance().build(url).navigate(context);
    }

    /**
     * 停止音轨: silences the room's remote audio and leaves its channel.
     */
    public static void stopAudio(Context context, String roomName) {
        RtcEngine rtcEngine = AgoraEngineHolder.getInstance().getRtcEngine();
        rtcEngine.muteAllRemoteAudioStreams(true);
        rtcEngine.leaveChannel();
    }
}
