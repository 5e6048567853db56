/*
 * Fixes the order a dialog subclass sees. The activity is stored on attach; onCreateView inflates
 * the layout, records its root height and creates the presenter; initEventAndData then runs after
 * the view exists, so it can use both. onStart sizes the window on every start, taking gravity,
 * width fraction and dim from overridable methods, and onDestroy tells the presenter.
 */
package com.yr.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog screen: inflates its layout into mRootView, creates its presenter, then sets up its
 * views and data. Its window takes the subclass's gravity, width (a fraction of the screen width)
 * and dim, and the height its layout's root gives.
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {

    protected View mRootView;
    protected Activity mActivity;
    protected P mPresenter;
    /**
     * The root's layout_height from its XML, which is a pixel size or the MATCH_PARENT or
     * WRAP_CONTENT constant; onStart applies it to the window.
     */
    private int mLayoutHeight;

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initEventAndData(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating against a throwaway FrameLayout without attaching makes the root keep its XML
        // layout params; with no parent, getLayoutParams on the next line would return null.
        mRootView = inflater.inflate(getLayoutId(), new FrameLayout(inflater.getContext()), false);
        mLayoutHeight = mRootView.getLayoutParams().height;
        mPresenter = initPresenter();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getGravity();
        // On a 1080 px wide screen, the default 0.8 gives 864 px.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * getLayoutWidth());
        params.height = mLayoutHeight;
        params.dimAmount = getDimAmount();
        window.setAttributes(params);
        // dimAmount only takes effect with FLAG_DIM_BEHIND; the default 0.5 darkens what is behind
        // the dialog by half.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected float getLayoutWidth() {
        return 0.8f;
    }

    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void toastMessage(String msg) {
        if (mActivity != null) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
