// Stand-in for the video player SDK's live-stream player: no decoding; it keeps the play state and
// reports the play-begin event to its listener on the main thread after a start.
package com.tencent.rtmp;

import android.content.Context;

public class TXLivePlayer extends TXBasePlayer {
    private ITXLivePlayListener listener;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** 0 when started; -1 for an empty url. */
    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        final int started = start(false);
        handler.post(() -> {
            if (started == session && listener != null) {
                listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, message("play begin"));
            }
        });
        return 0;
    }
}
