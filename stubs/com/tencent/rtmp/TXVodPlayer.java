// Stand-in for the video player SDK's on-demand player: no decoding; it keeps the play state and
// position and reports the prepared and play-begin events to its listener on the main thread.
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer extends TXBasePlayer {
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** 0 when started; -1 for an empty url. Without auto-play it stays paused once prepared. */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        position = 0;
        final int started = start(!autoPlay);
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
}
