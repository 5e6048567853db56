/*
 * Wraps a live-stream SDK player that owns at most one render view at a time. play stops the
 * current stream, drops the render view if it sits in another container, creates one in the given
 * container if needed and starts the URL. setPlayerView and startPlay do exactly what play does.
 * release stops the stream and detaches the view, so the next play builds a new one. Player events
 * are forwarded to the listener, and network status is ignored.
 */
package com.yr.player.live;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a live stream into a container: a render view is added to the container and the stream
 * starts; the player's events go to the PlayEventListener.
 */
public class LivePlayer implements ITXLivePlayListener {

    public interface PlayEventListener {
        void onPlayEvent(int event, Bundle bundle);
    }

    private final Context context;
    private final TXLivePlayer player;
    private TXCloudVideoView videoView;
    private PlayEventListener playEventListener;

    public LivePlayer(Context context) {
        this.context = context;
        // The SDK player is created once and reused for every stream this object plays.
        player = new TXLivePlayer(context);
        player.setConfig(new TXLivePlayConfig());
        // This object receives the events itself and forwards them, so the listener can change at
        // any time without re-registering with the SDK.
        player.setPlayListener(this);
    }

    public void setRenderMode(int mode) {
        player.setRenderMode(mode);
    }

    public void setScaleMode(int mode) {
        // Scale mode and render mode are the same setting here.
        setRenderMode(mode);
    }

    public void setPlayEventListener(PlayEventListener listener) {
        playEventListener = listener;
    }

    /** Shows the stream in the container and starts it. */
    public void setPlayerView(ViewGroup container, String url) {
        play(container, url);
    }

    public void startPlay(ViewGroup container, String url) {
        play(container, url);
    }

    public void play(ViewGroup container, String url) {
        // Any earlier stream is stopped before the view is checked or a new URL starts.
        player.stopPlay(true);
        // A view held by another container is removed and dropped rather than moved, so the block
        // below builds a new one for this container.
        if (videoView != null && videoView.getParent() != container) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            videoView = null;
        }
        if (videoView == null) {
            videoView = new TXCloudVideoView(context);
            // Index 0 puts the render view behind the container's other children.
            container.addView(videoView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        player.setPlayerView(videoView);
        player.startPlay(url, 0);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        player.stopPlay(true);
    }

    /** Stops the stream and takes the render view out of its container. */
    public void release() {
        player.stopPlay(true);
        if (videoView != null && videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        // The view is cleared so the next play creates and attaches a fresh one.
        videoView = null;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Events that arrive with no listener set are dropped.
        if (playEventListener != null) {
            playEventListener.onPlayEvent(event, param);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }
}
