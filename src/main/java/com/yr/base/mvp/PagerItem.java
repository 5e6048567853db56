/*
 * Runs a page's setup in a fixed order. The activity is stored on attach, onCreateView inflates
 * the layout and creates the presenter, and initEventAndData runs once the view exists.
 * initPresenter runs again whenever the view is rebuilt, replacing mPresenter, and onDestroy tells
 * whichever presenter is in place at that time. Loading spinners go on the activity's window, not
 * on the page.
 */
package com.yr.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page of a pager: inflates its layout into mContentView, creates its presenter, then sets up
 * its views and data. The title is what the pager's tab shows.
 */
public abstract class PagerItem extends Fragment {

    protected View mContentView;
    protected Activity mActivity;
    protected BasePresenter mPresenter;
    private String title;

    protected abstract int getLayoutId();

    protected abstract BasePresenter initPresenter();

    protected abstract void initEventAndData(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with the container but without attaching takes layout params from it and
        // leaves adding the view to the fragment manager.
        mContentView = inflater.inflate(getLayoutId(), container, false);
        mPresenter = initPresenter();
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Before onAttach, mActivity is null and the message is dropped.
     */
    public void toastMessage(String msg) {
        if (mActivity != null) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The spinner covers the whole activity and there is one per window, so hiding it from any
     * page or from the activity removes it for all.
     */
    public void showLoadingView() {
        if (mActivity != null) {
            LoadingOverlay.show(mActivity.getWindow());
        }
    }

    public void hideLoadingView() {
        if (mActivity != null) {
            LoadingOverlay.hide(mActivity.getWindow());
        }
    }
}
