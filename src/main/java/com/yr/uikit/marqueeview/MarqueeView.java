/*
 * The constructor fixes the three-second interval and the upward slide animations. setData then
 * rebuilds every child from a private copy of the strings and starts auto-flipping only when two
 * or more lines exist. The click listener is read only when a line is tapped, so it may be set
 * before or after setData.
 */
package com.yr.uikit.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text flipper: shows one line at a time and flips upward to the next every few
 * seconds when there is more than one. A tap reports the shown line's index and view.
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Both values are in milliseconds: each line stays for 3000 ms, and each slide takes 500 ms of
     * that time.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * A private copy of the shown strings, refilled by every setData call.
     */
    private final List<String> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Slides in from one full view height below (start y = 1 × its own height) to its resting
        // place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // Slides out from rest to one height above, so the old and new lines move up together.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setData(List<String> list) {
        // Flipping stops first. It restarts below only if the new list has two or more lines, so a
        // one-line list stays still.
        stopFlipping();
        removeAllViews();
        // Copies into the private list, so later changes to the caller's list do not touch the
        // shown lines. A null list leaves the flipper empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        for (int i = 0; i < data.size(); i++) {
            // Each click listener captures its own index, so a tap on the third line reports 2.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(data.get(i));
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(0xFFFFFFFF);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time. A listener set after setData still
                    // receives taps, and no listener means taps are ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line never flips. With three lines the flipper shows 0, 1, 2 and then wraps
        // back to 0, one step every 3000 ms.
        if (data.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
