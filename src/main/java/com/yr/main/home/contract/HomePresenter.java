/*
 * Presenter side of the home screen contract, driven by the home view.
 */
package com.yr.main.home.contract;

import com.yr.base.mvp.BasePresenter;

public interface HomePresenter extends BasePresenter {

    void init();

    void selectTabByType(String type);

    void refreshData();

    void loadUpdateInfo();
}
