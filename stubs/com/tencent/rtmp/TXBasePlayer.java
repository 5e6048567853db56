// Part of the video player SDK stand-in: the play state TXLivePlayer and TXVodPlayer share; no decoding.
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

abstract class TXBasePlayer {
    final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private boolean playing;
    private boolean paused;
    int session;

    public void setRenderMode(int mode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setMute(boolean mute) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /** Plays (or holds paused) in the view; the session started, which a later start or stop ends. */
    int start(boolean paused) {
        playing = true;
        this.paused = paused;
        if (playerView != null) {
            playerView.addVideoView();
        }
        return ++session;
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

    static Bundle message(String text) {
        Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, text);
        return param;
    }
}
