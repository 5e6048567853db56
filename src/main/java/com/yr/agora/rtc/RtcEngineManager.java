/*
 * Wraps the shared RtcEngine taken from AgoraEngineHolder for live broadcasting: video setup,
 * joining as broadcaster, local and remote views, beauty effects, media relay and stream
 * publishing. init must run first, since it stores the context and engine the other methods use.
 * Local video follows one of two paths chosen by BaseBizAppLike's isUseSdkCamera flag. One is the
 * SDK's own camera drawn through a VideoCanvas. The other is a CameraVideoManager whose frames
 * pass through a BeautyPreprocessor and reach the engine via a CustomVideoSource. Beauty settings
 * are applied to the preprocessor and also written through BeautyFilterUtils, so
 * enableBeautyProcess can replay the stored values later.
 */
package com.yr.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.yr.agora.AgoraEngineHolder;
import com.yr.agora.constant.BeautyType;
import com.yr.agora.bean.BeautyFilterItem;
import com.yr.agora.preprocessor.BeautyPreprocessor;
import com.yr.agora.video.CustomVideoSource;
import com.yr.agora.utils.BeautyFilterUtils;
import com.yr.base.BaseBizAppLike;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngineManager {

    /**
     * Passed as the token in joinChannel; no method in this class assigns it.
     */
    private String channelToken = null;
    private RtcEngine rtcEngine;
    /**
     * Kept so refreshRemoteView can re-apply the last remote canvas without the caller passing the
     * view again.
     */
    private VideoCanvas remoteCanvas;
    /**
     * Set only on the SDK-camera path by setLocalView and re-applied by setLocalPreview.
     */
    private VideoCanvas localCanvas;
    private Context context;
    /**
     * Taken from cameraManager in createCameraPreview. It stays null on the SDK-camera path, and
     * then the beauty methods return without doing anything.
     */
    private BeautyPreprocessor beautyProcessor;
    private CameraVideoManager cameraManager;
    private CustomVideoSource videoSource;

    /**
     * Used only on the custom-camera path. It reuses one CustomVideoSource across calls and points
     * the engine at it. It also builds a new CameraVideoManager capturing at 1280x720 and 24 fps,
     * replacing any earlier one. The returned SurfaceView is blank until it is passed to
     * setLocalView.
     */
    private SurfaceView createCameraPreview() {
        if (videoSource == null) {
            videoSource = new CustomVideoSource();
        }
        rtcEngine.setVideoSource(videoSource);
        cameraManager = new CameraVideoManager(context, new BeautyPreprocessor(context));
        cameraManager.setPictureSize(1280, 720);
        cameraManager.setFrameRate(24);
        // Reads back the preprocessor handed to the manager above, so later beauty calls act on
        // the instance that processes camera frames.
        beautyProcessor = (BeautyPreprocessor) cameraManager.getPreprocessor();
        SurfaceView surfaceView = new SurfaceView(context);
        return surfaceView;
    }

    /**
     * 停止媒体转发
     */
    public void stopMediaRelay() {
        if (rtcEngine != null) {
            rtcEngine.stopChannelMediaRelay();
        }
    }

    public void init(Context context) {
        this.context = context;
        rtcEngine = AgoraEngineHolder.getInstance().getRtcEngine();
        // Dual-stream mode lets setupRemoteView choose between high and low streams; encoding is
        // 1280x720 at 15 fps, locked to portrait, and channel profile 1 is live broadcasting.
        rtcEngine.enableVideo();
        rtcEngine.enableDualStreamMode(true);
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_1280x720, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, VideoEncoderConfiguration.STANDARD_BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        rtcEngine.setChannelProfile(1);
    }

    public void switchCamera() {
        // Only the component that owns the camera on the current path is asked to switch; the
        // other one may not exist.
        if (BaseBizAppLike.getInstance().isUseSdkCamera()) {
            if (rtcEngine != null) {
                rtcEngine.switchCamera();
            }
        } else {
            if (cameraManager != null) {
                cameraManager.switchCamera();
            }
        }

    }

    /**
     * 退出频道
     */
    public boolean leaveChannel() {
        if (rtcEngine != null) {
            // Returns false only when init has not run; true means the leave request was issued.
            rtcEngine.leaveChannel();
            return true;
        }
        return false;
    }

    /**
     * 刷新远端流
     */
    public void refreshRemoteView() {
        if (rtcEngine != null) {
            rtcEngine.setupRemoteVideo(remoteCanvas);
        }
    }

    /**
     * attach 美颜，根据缓存来设置美颜数据
     */
    public void enableBeautyProcess() {
        if (null == beautyProcessor) {
            return;
        }
        // Turns preprocessing on or off from the stored flag, then replays every stored BeautyType
        // value and the stored filter at strength 1f. These calls also write the same values back
        // to storage.
        beautyProcessor.enablePreProcess(BeautyFilterUtils.isBeautyEnabled(context));
        for (BeautyType beautyType : BeautyType.values()) {
            setBeautyEffect(beautyType, BeautyFilterUtils.getBeautyValue(context, beautyType));
        }
        setBeautyFilter(BeautyFilterUtils.getFilterItem(context), 1f);

    }

    public SurfaceView createRendererView() {
        return RtcEngine.CreateRendererView(context);
    }

    /**
     * 设置远端视图
     */
    public void setupRemoteView(SurfaceView remoteView, int uid) {
        if (rtcEngine != null) {
            // Stream type 0 requests this uid's high-quality stream, one of the two streams made
            // available by dual-stream mode.
            rtcEngine.setRemoteVideoStreamType(uid, 0);
            remoteCanvas = new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
            rtcEngine.setupRemoteVideo(remoteCanvas);
        }
    }

    public void enableLocalVideo(boolean isEnable) {
        if (BaseBizAppLike.getInstance().isUseSdkCamera()) {
            if (rtcEngine != null) {
                rtcEngine.enableLocalVideo(isEnable);
            }
            return;
        }
        if (isEnable) {
            if (cameraManager != null) {
                cameraManager.startCapture();
            }
            // When enabling on the custom path, capture restarts and the engine is pointed back at
            // videoSource before local video is enabled below.
            if (rtcEngine != null && videoSource != null) {
                rtcEngine.setVideoSource(videoSource);
            }
        } else {
            if (cameraManager != null) {
                cameraManager.stopCapture();
            }
        }
        if (rtcEngine != null) {
            rtcEngine.enableLocalVideo(isEnable);
        }
    }

    public void muteRemoteVideo(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteVideoStreams(mute);
        }
    }

    public void setBeautyEffect(final BeautyType beautyType, final float beautyValue) {
        if (null == beautyProcessor) {
            return;
        }
        // Applies the value to live frames, then persists it so enableBeautyProcess can restore
        // it.
        beautyProcessor.setBeautyValue(beautyType.getType(), beautyValue);
        BeautyFilterUtils.setBeautyValue(context, beautyType, beautyValue);
    }

    public void enableLocalAudio(boolean isEnable) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalAudio(isEnable);
        }
    }

    public void setBeautyFilter(final BeautyFilterItem beautyFilterItem, float beautyValue) {
        if (null == beautyProcessor || null == beautyFilterItem) {
            return;
        }
        beautyProcessor.setFilterValue(beautyFilterItem.getModel(), beautyValue);
        BeautyFilterUtils.setFilterItem(context, beautyFilterItem);
    }

    /**
     * 以主播身份加入房间
     */
    public void joinChannel(String channelName, int uid) {
        // The broadcaster role is set before joining; the engine must already exist from init.
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine.joinChannel(channelToken, channelName, "Extra Optional Data", uid);
    }

    public SurfaceView getLocalView() {
        if (BaseBizAppLike.getInstance().isUseSdkCamera()) {
            return RtcEngine.CreateRendererView(context.getApplicationContext());
        } else {
            SurfaceView surfaceView = createCameraPreview();
            return surfaceView;
        }
    }

    public void setLocalView(SurfaceView renderView, int uid) {
        if (BaseBizAppLike.getInstance().isUseSdkCamera()) {
            // On the SDK path the view is bound through a stored canvas. The custom path needs the
            // cameraManager created by an earlier getLocalView call.
            localCanvas = new VideoCanvas(renderView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
            rtcEngine.setupLocalVideo(localCanvas);
        } else {
            cameraManager.setLocalPreview(renderView);
        }
    }

    /**
     * 重新配置本地视图
     */
    public void setLocalPreview(SurfaceView renderView) {
        // On the SDK path renderView is not used, and the canvas stored by setLocalView is applied
        // again.
        if (BaseBizAppLike.getInstance().isUseSdkCamera()) {
            if (rtcEngine != null) {
                rtcEngine.setupLocalVideo(localCanvas);
            }
        } else {
            if (cameraManager != null) {
                cameraManager.setLocalPreview(renderView);
            }
        }
    }

    public void startMediaRelay(ChannelMediaRelayConfiguration channelMediaRelayConfiguration) {
        if (rtcEngine != null) {
            rtcEngine.startChannelMediaRelay(channelMediaRelayConfiguration);
        }
    }

    /**
     * 设置直播推流
     */
    public void setLiveTranscoding(LiveTranscoding transcoding) {
        if (rtcEngine != null) {
            rtcEngine.setLiveTranscoding(transcoding);
        }
    }

    public void addPublishUrl(String url) {
        if (rtcEngine != null) {
            // The true argument enables transcoding, so the pushed stream uses the layout given to
            // setLiveTranscoding.
            rtcEngine.addPublishStreamUrl(url, true);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteAudioStreams(mute);
        }
    }
}
