/*
 * Actions the beauty settings screen asks of its presenter.
 */
package com.yr.agora.business.beauty;

import com.yr.base.mvp.BasePresenter;

public interface BeautyPresenter extends BasePresenter {
    void saveBeautySettings();

    boolean isSettingsSaved();

    void toggleBeauty();

    void loadSettings();
}
