package com.yr.base.net.rx;

import io.reactivex.disposables.Disposable;

/**
 * Observer of an API reply for a screen: see ResponseObserver. It is also the subscription's
 * disposable, so a screen can drop a request it no longer waits for.
 */
public abstract class ApiCallback<T> extends ResponseObserver<T> implements Disposable {

    /** @param host the Activity or Fragment the reply is for, or null */
    public ApiCallback(Object host) {
        super(host);
    }

    @Override
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposable != null && disposable.isDisposed();
    }
}
