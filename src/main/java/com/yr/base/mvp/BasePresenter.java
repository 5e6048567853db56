package com.yr.base.mvp;

/**
 * Presenter side of a screen; the screen's base class calls onDestroy when it goes away.
 */
public interface BasePresenter {

    void onDestroy();

    default void onStart() {
    }
}
