package com.yr.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yr.player.R;

/**
 * Shown while a horizontal drag seeks: the position the drag has reached over the length. The drag
 * adds up in milliseconds; a drag to the left (a positive step) goes back.
 */
public class VideoProgressOverlay extends FrameLayout {
    private final TextView progressText;
    private boolean showing;
    private int targetMs;

    public VideoProgressOverlay(Context context) {
        this(context, null);
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.player_view_progress_overlay, this);
        progressText = findViewById(R.id.tv_progress_overlay);
        setVisibility(GONE);
    }

    /**
     * @param deltaMs the step of this drag event, in milliseconds, positive backwards
     * @param curSec  the position when the drag started, in seconds
     * @param durSec  the length, in seconds (0 when unknown)
     */
    public void show(int deltaMs, int curSec, int durSec) {
        if (!showing) {
            showing = true;
            targetMs = curSec * 1000;
        }
        targetMs -= deltaMs;
        if (targetMs < 0) {
            targetMs = 0;
        }
        if (durSec > 0 && targetMs > durSec * 1000) {
            targetMs = durSec * 1000;
        }
        progressText.setText(VideoControllerView.formatTime(getTargetProgress()) + " / "
                + VideoControllerView.formatTime(durSec));
        setVisibility(VISIBLE);
    }

    /** The position the drag has reached, in seconds. */
    public int getTargetProgress() {
        return targetMs / 1000;
    }

    public void hide() {
        showing = false;
        setVisibility(GONE);
    }
}
