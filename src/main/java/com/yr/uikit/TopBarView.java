/*
 * Title bar inflated from a layout that provides a title text and a back button; the back button
 * finishes the view's context when that context is an Activity.
 */
package com.yr.uikit;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frmi.imrf.R;

/** Screen title bar: a back button that closes the hosting activity and a centred title. */
public class TopBarView extends FrameLayout {
    private TextView titleView;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uikit_view_top_bar, this, true);
        titleView = findViewById(R.id.uikit_top_bar_title);
        findViewById(R.id.uikit_top_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() is the context the view was created with; only when that context is
                // itself an Activity does back finish it, and otherwise the click has no effect.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
