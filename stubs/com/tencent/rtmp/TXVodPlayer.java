// Stand-in for the video player SDK's on-demand player: no decoding; it keeps the play state and
// position and reports the prepared and play-begin events to its listener on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private int renderMode;
    private boolean hardwareDecode;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private boolean playing;
    private boolean paused;
    private float position;
    private int session;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** 0 when started; -1 for an empty url. Without auto-play it stays paused once prepared. */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        playing = true;
        paused = !autoPlay;
        position = 0;
        if (playerView != null) {
            playerView.addVideoView();
        }
        final int started = ++session;
        handler.post(() -> {
            if (started != session || listener == null) {
                return;
            }
            listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, message("prepared"));
            if (autoPlay && started == session && listener != null) {
                listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, message("play begin"));
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        playing = false;
        paused = false;
        if (clearLastFrame && playerView != null) {
            playerView.removeVideoView();
        }
        return 0;
    }

    public void pause() {
        paused = playing;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public void seek(int seconds) {
        position = Math.max(0, seconds);
    }

    public float getCurrentPlaybackTime() {
        return position;
    }

    /** The stand-in decodes no media, so the length is unknown (0). */
    public float getDuration() {
        return 0;
    }

    private static Bundle message(String text) {
        Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, text);
        return param;
    }
}
