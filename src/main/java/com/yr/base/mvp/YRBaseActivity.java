/*
 * onCreate runs a fixed order: the secure flag if wanted, the layout, mContext, the presenter,
 * then initEventAndData, so setup code finds the views and presenter ready. onDestroy tells the
 * presenter before the activity's own teardown.
 */
package com.yr.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens: sets the layout, creates the presenter, then lets the screen set up
 * its views and data. Screenshots are blocked unless the screen allows them.
 */
public abstract class YRBaseActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {

    protected P mPresenter;
    protected Activity mContext;

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initEventAndData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBanScreenShots()) {
            // FLAG_SECURE also blanks the window in the recent-apps list; a subclass returns false
            // from isBanScreenShots to allow capture.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(getLayoutId());
        // Set before initPresenter so that a subclass can pass it to its presenter.
        mContext = this;
        mPresenter = initPresenter();
        initEventAndData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    protected boolean isBanScreenShots() {
        return true;
    }

    @Override
    public void toastMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingView() {
        // This is the same per-window spinner PagerItem uses, so a page's hideLoadingView also
        // removes one shown here.
        LoadingOverlay.show(getWindow());
    }

    public void hideLoadingView() {
        LoadingOverlay.hide(getWindow());
    }

    public void closeCurrPage() {
        finish();
    }
}
