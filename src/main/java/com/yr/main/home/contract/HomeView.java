/*
 * Lists the calls a home screen must handle: init loading and failure states, showing or hiding
 * the main content, tab selection and bottom-tab settings, and unread counts. It also covers
 * login, update and announcement dialogs, the floating entry, and the recommended and goddess
 * lists. isStateSaved lets callers ask whether the view's state has already been saved.
 */
package com.yr.main.home.contract;

import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.base.mvp.BaseView;
import com.yr.main.bean.HelloGoddessRespBean;
import com.yr.main.bean.MainIndexBottomTabSettingBean;
import com.yr.main.bean.WonderfulRecommendBean;

import java.util.List;

public interface HomeView extends BaseView {

    void showInitLoadingView();

    void showInitFailedView(String errorMsg);

    void hideInitLoadingView();

    void showMainContent();

    void hideMainContent();

    void selectTab(int index);

    void showLoginDialog();

    void showWonderfulList(List<WonderfulRecommendBean> models);

    void showRetryView();

    void showUnreadCount(int unReadCount);

    void showBottomTabs(MainIndexBottomTabSettingBean tab);

    void showUpdateDialog(UpdateAppInfoRespBean resp);

    void showFloatingEntry();

    void showAnnouncement(String title, String content);

    void showGoddessLoading();

    void showGoddessList(List<HelloGoddessRespBean.DataBean> dataBeans);

    void hideGoddessList();

    boolean isStateSaved();
}
