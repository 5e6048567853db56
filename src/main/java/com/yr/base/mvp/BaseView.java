package com.yr.base.mvp;

/**
 * View side of a screen, as its presenter sees it.
 */
public interface BaseView {

    void toastMessage(String msg);
}
