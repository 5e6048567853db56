package com.yr.base.mvp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of a screen kept in its own layout: inflated and set up at construction, shown by
 * attaching it to the container and removed by detaching it.
 */
public abstract class BaseViewDelegate<A extends Activity> {

    protected A hostActivity;
    protected View rootView;
    private final ViewGroup container;

    public BaseViewDelegate(A hostActivity, ViewGroup container) {
        this.hostActivity = hostActivity;
        this.container = container;
        rootView = LayoutInflater.from(hostActivity).inflate(getLayoutId(), container, false);
        initView();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    public void attach() {
        if (rootView.getParent() == null) {
            container.addView(rootView);
        }
    }

    public void detach() {
        if (rootView.getParent() == container) {
            container.removeView(rootView);
        }
    }
}
