package com.yr.base.http.rx;

/** The live room's API callback: the same as com.yr.base.net.rx.ApiCallback. */
public abstract class ApiCallback<T> extends com.yr.base.net.rx.ApiCallback<T> {

    public ApiCallback(Object host) {
        super(host);
    }
}
