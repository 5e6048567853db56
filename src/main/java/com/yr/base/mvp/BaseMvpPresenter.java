/*
 * Stores the context and view it is built with for subclasses; its onDestroy is empty, leaving any
 * cleanup to subclasses that override it.
 */
package com.yr.base.mvp;

import android.content.Context;

/**
 * Presenter holding the screen's context and view.
 */
public abstract class BaseMvpPresenter<V extends BaseView> implements BasePresenter {

    protected Context mContext;
    protected V mView;

    public BaseMvpPresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void onDestroy() {
    }
}
