/*
 * Horizontal, centred row inflated from a layout that supplies an icon view and a text view, which
 * the two setters then update.
 */
package com.yr.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frmi.imrf.R;

/** A button face: an icon followed by a label. */
public class IconTextView extends LinearLayout {
    private ImageView iconView;
    private TextView textView;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Inflating with this view as root and attachToRoot set to true places the layout's views
        // inside this LinearLayout, so the findViewById calls below can find them; both setters
        // rely on those lookups having succeeded.
        LayoutInflater.from(context).inflate(R.layout.uikit_view_icon_text, this, true);
        iconView = findViewById(R.id.uikit_icon_text_icon);
        textView = findViewById(R.id.uikit_icon_text_text);
    }

    public void setTextMsg(String text) {
        textView.setText(text);
    }

    public void setIconResId(int resId) {
        iconView.setImageResource(resId);
    }
}
