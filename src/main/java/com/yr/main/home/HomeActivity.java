/*
 * Home screen view of an MVP pair: it builds the bottom tab bar from MainTab, forwards taps and
 * retries to HomePresenterImpl, and draws whatever state the presenter asks for. initEventAndData
 * looks up the views, inflates one tab item per MainTab in enum order, selects the first tab, then
 * starts the start load and the update check. The init-state panel switches between loading,
 * failed and retry modes, and the main content stays hidden until the start load succeeds. The
 * floating window is created on first use and follows the activity's pause, resume and destroy.
 */
package com.yr.main.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frmi.imrf.R;
import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.main.bean.HelloGoddessRespBean;
import com.yr.main.bean.MainIndexBottomTabSettingBean;
import com.yr.main.bean.WonderfulRecommendBean;
import com.yr.main.home.contract.HomeView;
import com.yr.main.home.contract.floating.dialog.LoginDialog;
import com.yr.main.home.contract.tab.MainTab;
import com.yr.main.home.floating.FloatingWindow;
import com.yr.main.home.floating.TabBadge;
import com.yr.privatemodule.bean.FloatingInfoRespBean;
import com.yr.uikit.dialog.ConfirmDialog;

import java.util.List;

/**
 * The start screen: bottom tabs (with unread badges), the floating live preview, the update
 * prompt and the login prompt.
 */
public class HomeActivity extends YRBaseActivity<HomePresenterImpl> implements HomeView {

    private View mainContent;
    private View initState;
    private View initLoading;
    private TextView initMessage;
    private View retryButton;
    private TextView tabTitle;
    private LinearLayout bottomTabs;
    /**
     * Indexed by MainTab ordinal and sized to the enum, so every tab has a slot; only the Message
     * slot is ever updated, by showUnreadCount.
     */
    private final TabBadge[] badges = new TabBadge[MainTab.values().length];
    /**
     * Stays null until the presenter reports floating info with a live URL, which is why each
     * lifecycle callback checks it first.
     */
    private FloatingWindow floatingWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_home;
    }

    @Override
    protected HomePresenterImpl initPresenter() {
        return new HomePresenterImpl(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mainContent = findViewById(R.id.ll_main_content);
        initState = findViewById(R.id.ll_init_state);
        initLoading = findViewById(R.id.pb_init_loading);
        initMessage = findViewById(R.id.tv_init_message);
        retryButton = findViewById(R.id.btn_init_retry);
        tabTitle = findViewById(R.id.tv_tab_title);
        bottomTabs = findViewById(R.id.ll_bottom_tabs);
        // Retry reruns the whole start load, which shows the loading state again and hides the
        // main content.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.init();
            }
        });
        LayoutInflater inflater = LayoutInflater.from(this);
        // Items are added in ordinal order, so bottomTabs child i is the item of the tab with
        // ordinal i; selectTab and showUnreadCount find items by that rule.
        for (final MainTab tab : MainTab.values()) {
            badges[tab.ordinal()] = new TabBadge(tab);
            View item = inflater.inflate(R.layout.main_item_bottom_tab, bottomTabs, false);
            ((TextView) item.findViewById(R.id.tv_tab_name)).setText(tab.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap goes through the presenter by type, not straight to selectTab; a
                    // type MainTab cannot resolve changes nothing.
                    mPresenter.selectTabByType(tab.getType());
                }
            });
            bottomTabs.addView(item);
        }
        // Must come after the loop, because selectTab reads the inflated tab items.
        selectTab(0);
        // The start load and the update check are separate requests, so the update dialog can
        // appear before or after the start load finishes.
        mPresenter.init();
        mPresenter.loadUpdateInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (floatingWindow != null) {
            // The floating preview's player is paused while the screen is not in front and resumed
            // in onResume.
            floatingWindow.pausePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (floatingWindow != null) {
            floatingWindow.resumePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        if (floatingWindow != null) {
            // The floating window is hidden before the base class runs its own destroy steps.
            floatingWindow.hideFloatingWindow();
        }
        super.onDestroy();
    }

    @Override
    public void showInitLoadingView() {
        initState.setVisibility(View.VISIBLE);
        initLoading.setVisibility(View.VISIBLE);
        initMessage.setText(R.string.main_loading);
        // The retry button stays hidden while loading; showRetryView brings it back after a
        // failure.
        retryButton.setVisibility(View.GONE);
    }

    @Override
    public void showInitFailedView(String errorMsg) {
        initState.setVisibility(View.VISIBLE);
        initLoading.setVisibility(View.GONE);
        // Only the spinner and text change here; the presenter calls showRetryView right after to
        // show the button.
        initMessage.setText(errorMsg);
    }

    @Override
    public void hideInitLoadingView() {
        initState.setVisibility(View.GONE);
    }

    @Override
    public void showMainContent() {
        mainContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMainContent() {
        mainContent.setVisibility(View.GONE);
    }

    /**
     * Index is a MainTab ordinal: every item gets the selected or unselected icon, text color and
     * selected state, e.g. index 2 lights only the third item, and the title shows that tab's
     * name; an index outside the enum fails at the title lookup.
     */
    @Override
    public void selectTab(int index) {
        for (MainTab tab : MainTab.values()) {
            View item = bottomTabs.getChildAt(tab.ordinal());
            boolean selected = tab.ordinal() == index;
            ((ImageView) item.findViewById(R.id.iv_tab_icon))
                    .setImageResource(selected ? tab.getSelectImageResId() : tab.getUnSelectImageResId());
            ((TextView) item.findViewById(R.id.tv_tab_name)).setTextColor(getResources()
                    .getColor(selected ? R.color.main_tab_selected : R.color.main_tab_unselected, getTheme()));
            item.setSelected(selected);
        }
        tabTitle.setText(MainTab.values()[index].getName());
    }

    @Override
    public void showLoginDialog() {
        // A new dialog is built on every call; the presenter asks for one after each successful
        // start load while no user is logged in.
        new LoginDialog(this).show();
    }

    @Override
    public void showWonderfulList(List<WonderfulRecommendBean> models) {
    }

    @Override
    public void showRetryView() {
        initState.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnreadCount(int unReadCount) {
        // Counts above 99 show as "99+" and counts of 0 or below hide the badge, e.g. 150 shows
        // "99+", 7 shows "7" and 0 hides it.
        TabBadge badge = badges[MainTab.Message.ordinal()];
        badge.setCount(unReadCount);
        // The badge view is found through the item at the tab's ordinal, which matches the order
        // the items were added in.
        TextView badgeView = bottomTabs.getChildAt(badge.getTab().ordinal()).findViewById(R.id.tv_tab_badge);
        badgeView.setText(badge.getCount() > 99 ? "99+" : String.valueOf(badge.getCount()));
        badgeView.setVisibility(badge.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBottomTabs(MainIndexBottomTabSettingBean tab) {
    }

    @Override
    public void showUpdateDialog(final UpdateAppInfoRespBean resp) {
        new ConfirmDialog.Builder(this)
                .setTitle(getString(R.string.main_update_title, resp.getVersion_name()))
                .setMessage(resp.getContent())
                .setPositiveText(getString(R.string.main_update_now))
                .setNegativeText(getString(R.string.main_update_later))
                .setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onPosClick() {
                        try {
                            // The download URL goes to any app that handles a view intent; when
                            // none exists, the URL is shown in a toast instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resp.getDownload_url())));
                        } catch (ActivityNotFoundException e) {
                            toastMessage(resp.getDownload_url());
                        }
                    }

                    @Override
                    public void onNegClick() {
                    }
                })
                .build()
                .show();
    }

    @Override
    public void showFloatingEntry() {
        // The data comes from the presenter, which stores it before calling this method; with
        // nothing stored no window is made.
        FloatingInfoRespBean.DataBean info = mPresenter.getFloatingInfo();
        if (info == null) {
            return;
        }
        if (floatingWindow == null) {
            // Built once, inside the layout's floating container, and reused on later calls.
            floatingWindow = new FloatingWindow(this, (ViewGroup) findViewById(R.id.fl_floating_container));
        }
        // Each successful refresh passes the newest live and target URLs to the same window.
        floatingWindow.showFloatingWindow(info.getLive_url(), info.getTarget_url());
    }

    @Override
    public void showAnnouncement(String title, String content) {
    }

    @Override
    public void showGoddessLoading() {
    }

    @Override
    public void showGoddessList(List<HelloGoddessRespBean.DataBean> dataBeans) {
    }

    @Override
    public void hideGoddessList() {
    }

    @Override
    public boolean isStateSaved() {
        // The presenter checks this before showing the update dialog, so no dialog is shown once
        // the fragment manager has saved state.
        return getSupportFragmentManager().isStateSaved();
    }
}
