/*
 * Puts a spinner over a window's content frame. show reuses a spinner found by its tag before
 * adding a new one, so repeated calls leave one spinner. hide removes it, and the next show builds
 * a fresh one. A null window, or a content view that is not a FrameLayout, makes both do nothing.
 */
package com.yr.base.mvp;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner laid over a window's content while a screen waits for data.
 */
final class LoadingOverlay {

    private LoadingOverlay() {
    }

    static void show(Window window) {
        if (window == null) {
            return;
        }
        View content = window.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            return;
        }
        FrameLayout frame = (FrameLayout) content;
        // findViewWithTag compares with equals, and a Class equals only itself, so only views
        // tagged with this class match anywhere in the content tree.
        View spinner = frame.findViewWithTag(LoadingOverlay.class);
        if (spinner == null) {
            spinner = new ProgressBar(frame.getContext());
            spinner.setTag(LoadingOverlay.class);
            frame.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        spinner.setVisibility(View.VISIBLE);
        // Moves the spinner to the end of the frame's children so it draws over views added after
        // it.
        spinner.bringToFront();
    }

    static void hide(Window window) {
        if (window == null) {
            return;
        }
        View content = window.findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            View spinner = content.findViewWithTag(LoadingOverlay.class);
            if (spinner != null) {
                ((FrameLayout) content).removeView(spinner);
            }
        }
    }
}
