/*
 * Overlay that names the setting a vertical drag is changing, volume or brightness, and shows its
 * level on a bar. It starts hidden. Each show call updates the label and the bar and makes the
 * overlay visible, and hide makes it gone.
 */
package com.yr.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yr.player.R;

/** Shown while a vertical drag changes the volume or the brightness: which one, and its level. */
public class VideoSystemOverlay extends FrameLayout {

    public enum OverlayType {
        VOLUME, BRIGHTNESS
    }

    private final TextView typeText;
    private final ProgressBar levelBar;

    public VideoSystemOverlay(Context context) {
        this(context, null);
    }

    public VideoSystemOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.player_view_system_overlay, this);
        typeText = findViewById(R.id.tv_system_overlay);
        levelBar = findViewById(R.id.pb_system_overlay);
        setVisibility(GONE);
    }

    /**
     * max is set before progress, so a current value above the old max isn't clipped; the bar
     * still clamps current to the range 0 to max.
     */
    public void show(OverlayType type, int max, int current) {
        // Any type other than VOLUME, null included, shows the brightness label.
        typeText.setText(type == OverlayType.VOLUME ? R.string.player_volume : R.string.player_brightness);
        levelBar.setMax(max);
        levelBar.setProgress(current);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
