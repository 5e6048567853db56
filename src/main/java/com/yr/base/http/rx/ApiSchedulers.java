package com.yr.base.http.rx;

import io.reactivex.ObservableTransformer;

/** The live room's API schedulers: the same as com.yr.base.net.rx.ApiSchedulers. */
public final class ApiSchedulers {

    private ApiSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return com.yr.base.net.rx.ApiSchedulers.applySchedulers();
    }
}
