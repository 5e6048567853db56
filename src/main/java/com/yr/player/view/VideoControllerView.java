/*
 * Overlay of playback controls that drives a ControllerSuperPlayerView and is updated by its host.
 * It starts hidden. show makes it visible and schedules autoHide three seconds on; each later show
 * restarts that delay, and hide or a seek-bar touch cancels it. The play button switches between
 * pause and resume on the player and keeps the state in playing. The host reports readiness,
 * progress and completion through onPrepared, updateProgress and onPlayComplete. Positions are
 * whole seconds throughout.
 */
package com.yr.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yr.player.R;
import com.yr.player.bean.IVideoInfo;
import com.yr.player.player.ControllerSuperPlayerView;

import java.util.Locale;

/**
 * The controls over a ControllerSuperPlayerView: title, play/pause, position and a seek bar. Shown
 * on demand, it hides itself a few seconds later.
 */
public class VideoControllerView extends FrameLayout {
    private static final long AUTO_HIDE_MS = 3000;

    private ControllerSuperPlayerView player;
    private final TextView titleText;
    private final TextView playButton;
    private final TextView currentText;
    private final TextView durationText;
    private final SeekBar seekBar;
    private boolean playing;
    /**
     * A single Runnable instance lets removeCallbacks find and cancel the pending hide.
     */
    private final Runnable autoHide = this::hide;

    public VideoControllerView(Context context) {
        this(context, null);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.player_view_controller, this);
        titleText = findViewById(R.id.tv_video_title);
        playButton = findViewById(R.id.tv_video_play);
        currentText = findViewById(R.id.tv_video_current);
        durationText = findViewById(R.id.tv_video_duration);
        seekBar = findViewById(R.id.sb_video_progress);
        setVisibility(GONE);
        playButton.setOnClickListener(v -> {
            // With no player set, taps do nothing, not even showing the controls.
            if (player == null) {
                return;
            }
            if (playing) {
                player.pause();
            } else {
                player.resume();
            }
            // The button's state flips right after the call, without waiting for the player to
            // report back.
            setPlaying(!playing);
            // This restarts the hide delay, so the controls stay up after a tap.
            show();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the time label here; updateProgress sets the label
                // itself.
                if (fromUser) {
                    currentText.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Cancelling the pending hide keeps the controls up while the thumb is held.
                removeCallbacks(autoHide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (player != null && player.getVodPlayer() != null) {
                    // The bar's progress is in seconds, so seek gets seconds.
                    player.getVodPlayer().seek(bar.getProgress());
                }
                // The hide delay restarts once the drag ends.
                show();
            }
        });
    }

    public void setMediaPlayer(ControllerSuperPlayerView player) {
        this.player = player;
    }

    public void setVideoInfo(IVideoInfo info) {
        // A null info clears the title.
        titleText.setText(info == null ? "" : info.getVideoTitle());
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(autoHide);
        postDelayed(autoHide, AUTO_HIDE_MS);
    }

    public void hide() {
        removeCallbacks(autoHide);
        setVisibility(GONE);
    }

    public void toggle() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    /** The video is ready: it plays from the start. */
    public void onPrepared() {
        // Zeros reset the bar and both labels to 00:00 until the first progress report.
        updateProgress(0, 0);
        setPlaying(true);
    }

    public void onPlayComplete() {
        setPlaying(false);
        // For example, with a 95-second video the bar is full and the current label reads 01:35,
        // matching the duration.
        seekBar.setProgress(seekBar.getMax());
        currentText.setText(formatTime(seekBar.getMax()));
        show();
    }

    /** Position and length in seconds. */
    public void updateProgress(int curSec, int durSec) {
        // Negative values clamp to 0 on the bar; the labels clamp inside formatTime.
        seekBar.setMax(Math.max(durSec, 0));
        seekBar.setProgress(Math.max(curSec, 0));
        currentText.setText(formatTime(curSec));
        durationText.setText(formatTime(durSec));
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        playButton.setText(playing ? R.string.player_pause : R.string.player_play);
    }

    /**
     * Minutes keep counting past 59: 3725 seconds gives 62:05.
     */
    static String formatTime(int seconds) {
        seconds = Math.max(seconds, 0);
        // Locale.US keeps the digits ASCII in any device locale.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
