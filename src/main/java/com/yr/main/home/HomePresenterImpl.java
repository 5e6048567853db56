/*
 * Drives HomeView through two separate requests: the start load fetches the floating live info and
 * may then ask for login, and the update check compares the server's version code with the
 * installed one. Each callback is added to requests so onDestroy can dispose of all of them.
 * Floating info from a reply is stored here and read back by the view through getFloatingInfo when
 * showFloatingEntry runs.
 */
package com.yr.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.yr.base.AppUpdateRequest;
import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.base.mvp.BaseMvpPresenter;
import com.yr.base.net.rx.ApiCallback;
import com.yr.main.home.contract.HomePresenter;
import com.yr.main.home.contract.HomeView;
import com.yr.main.home.contract.tab.MainTab;
import com.yr.main.utils.HomeUtils;
import com.yr.privatemodule.api.ModuleApi;
import com.yr.privatemodule.bean.FloatingInfoRespBean;
import com.yr.tool.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen logic: the start load (the floating live entry), the tab switch, the update check
 * and the login prompt.
 */
public class HomePresenterImpl extends BaseMvpPresenter<HomeView> implements HomePresenter {

    /**
     * Holds every callback started, finished or not; it is cleared only in onDestroy, so each
     * retry adds one more entry.
     */
    private final List<ApiCallback<?>> requests = new ArrayList<>();
    /**
     * Keeps the last reply that had a live URL; a later reply without one leaves it unchanged.
     */
    private FloatingInfoRespBean.DataBean floatingInfo;

    public HomePresenterImpl(Context context, HomeView view) {
        super(context, view);
    }

    @Override
    public void init() {
        // The loading state is shown and the content hidden before the request starts, so a retry
        // starts from the same state as the first load.
        mView.showInitLoadingView();
        mView.hideMainContent();
        refreshData();
    }

    @Override
    public void selectTabByType(String type) {
        // A type that does not resolve to a tab gives null and the tap is ignored.
        MainTab tab = MainTab.getInstanceByType(type);
        if (tab != null) {
            mView.selectTab(tab.ordinal());
        }
    }

    @Override
    public void refreshData() {
        ApiCallback<FloatingInfoRespBean.DataBean> callback = new ApiCallback<FloatingInfoRespBean.DataBean>(mContext) {
            @Override
            public void handleResult(FloatingInfoRespBean.DataBean result) {
                // Any successful reply reveals the content, even one with no data; only the
                // floating entry needs a non-empty live URL.
                mView.hideInitLoadingView();
                mView.showMainContent();
                if (result != null && !TextUtils.isEmpty(result.getLive_url())) {
                    // Stored before the view call, because showFloatingEntry reads it back through
                    // getFloatingInfo.
                    floatingInfo = result;
                    mView.showFloatingEntry();
                }
                // The cast relies on the context being the activity itself, which HomeActivity
                // passes in as this.
                if (HomeUtils.needLogin((Activity) mContext)) {
                    mView.showLoginDialog();
                }
            }

            @Override
            public void handleException(Throwable e, String code, String message) {
                // The error message goes into the failed view, then the retry button is shown.
                mView.showInitFailedView(message);
                mView.showRetryView();
            }

            @Override
            public boolean isToastCommError() {
                // Returns false for both requests in this class; the start load reports its error
                // in the failed view instead.
                return false;
            }
        };
        requests.add(callback);
        ModuleApi.getFloatingInfo().subscribe(callback);
    }

    @Override
    public void loadUpdateInfo() {
        ApiCallback<UpdateAppInfoRespBean> callback = new ApiCallback<UpdateAppInfoRespBean>(mContext) {
            @Override
            public void handleResult(UpdateAppInfoRespBean result) {
                // The server offers its latest version (or nothing); prompt only when it is newer.
                if (result != null && result.getVersion_code() > installedVersionCode() && !mView.isStateSaved()) {
                    mView.showUpdateDialog(result);
                }
            }

            @Override
            public void handleException(Throwable e, String code, String message) {
                // A failed update check is only logged; the user sees nothing.
                Logger.logError("update check failed: " + code + " " + message);
            }

            @Override
            public boolean isToastCommError() {
                return false;
            }
        };
        requests.add(callback);
        AppUpdateRequest.requestUpdate().subscribe(callback);
    }

    /**
     * Reads this package's own versionCode; if the package is not found it returns 0, so any
     * server code above 0 then counts as newer.
     */
    private int installedVersionCode() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The live stream the floating entry shows, once the start load found one. */
    public FloatingInfoRespBean.DataBean getFloatingInfo() {
        return floatingInfo;
    }

    @Override
    public void onDestroy() {
        // Disposes every callback ever started, finished ones included, before the base presenter
        // tears down.
        for (ApiCallback<?> request : requests) {
            request.dispose();
        }
        requests.clear();
        super.onDestroy();
    }
}
