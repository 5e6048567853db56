// Stand-in for the Agora RTC SDK's engine: takes the settings it is given, and reports channel joins and leaves to its event handler; no media flows.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Random;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Context and appId are ignored; the Agora SDK's create throws when it cannot initialise, as
     * with an invalid app id.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    /** Joins at once; uid 0 lets the engine pick one. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        channel = channelName;
        int joinedUid = uid != 0 ? uid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        if (handler != null) {
            // Called on the caller's thread before joinChannel returns; the Agora SDK reports this
            // asynchronously after connecting.
            handler.onJoinChannelSuccess(channelName, joinedUid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel != null && handler != null) {
            // RtcStats is empty here, while the SDK fills it with call statistics.
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        channel = null;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        return 0;
    }

    public int stopChannelMediaRelay() {
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding liveTranscoding) {
        return 0;
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        return 0;
    }
}
