/*
 * Overlay inflated from a layout with a progress bar, a message and a retry button. Each state
 * method sets the visibility of the spinner and the retry button and replaces the message, while
 * stopLoading changes only the spinner.
 */
package com.yr.uikit.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.frmi.imrf.R;

/**
 * Page state view laid over a list: a loading spinner, an empty state, or an error with a retry
 * button. Each show* call makes the view visible; dismiss() hides it.
 */
public class LoadingView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView messageView;
    private TextView retryView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uikit_view_loading, this, true);
        progressBar = findViewById(R.id.uikit_loading_progress);
        messageView = findViewById(R.id.uikit_loading_message);
        retryView = findViewById(R.id.uikit_loading_retry);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        // Makes the view visible and then calls startLoading; startLoading on its own resets the
        // contents without changing this view's visibility.
        startLoading();
    }

    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(R.string.uikit_loading);
        retryView.setVisibility(View.GONE);
        // The retry listener is cleared here, unlike in showEmpty, which only hides the button.
        retryView.setOnClickListener(null);
    }

    public void stopLoading() {
        // Hides only the spinner; the message and this view's visibility stay as they were.
        progressBar.setVisibility(View.GONE);
    }

    public void dismiss() {
        stopLoading();
        setVisibility(View.GONE);
    }

    public void showEmpty() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        messageView.setText(R.string.uikit_empty);
        retryView.setVisibility(View.GONE);
    }

    public void showError(String msg, View.OnClickListener retry) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // A null or empty message falls back to the string resource for a failed load.
        messageView.setText(msg == null || msg.isEmpty() ? getContext().getString(R.string.uikit_load_failed) : msg);
        // Passing null as retry hides the button and also clears its listener.
        retryView.setVisibility(retry != null ? View.VISIBLE : View.GONE);
        retryView.setOnClickListener(retry);
    }
}
