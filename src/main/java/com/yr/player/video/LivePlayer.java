package com.yr.player.video;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a video file into a container through the on-demand player: a render view is added to
 * the container; with the loop option the video starts again when it ends.
 */
public class LivePlayer {

    /** Playback options, read when play starts. */
    public static class Options {
        private boolean loop;

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        public boolean isLoop() {
            return loop;
        }
    }

    private final Context context;
    private final TXVodPlayer player;
    private final Options options = new Options();
    private TXCloudVideoView videoView;

    public LivePlayer(Context context) {
        this.context = context;
        player = new TXVodPlayer(context);
    }

    public Options getOptions() {
        return options;
    }

    /** The render mode: 0 fills the view, 1 fits the video's own aspect. */
    public void setMode(int mode) {
        player.setRenderMode(mode);
    }

    public void play(ViewGroup container, String url) {
        if (videoView == null) {
            videoView = new TXCloudVideoView(context);
            container.addView(videoView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        player.setPlayerView(videoView);
        player.setLoop(options.isLoop());
        player.startPlay(url);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void release() {
        player.stopPlay(true);
        if (videoView != null && videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoView = null;
    }
}
