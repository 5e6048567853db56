package com.yr.player.callback;

/** Told when on-demand playback begins and when it ends. */
public interface SimplePlayerCallback {
    void onPlayBegin();

    void onPlayEnd();
}
