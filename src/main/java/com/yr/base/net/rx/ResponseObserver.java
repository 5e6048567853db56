package com.yr.base.net.rx;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.yr.base.util.ContextHolder;
import com.yr.usermanager.model.BaseNewRespBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the server envelope: code 200 hands the data to handleResult, any other code and any
 * transport failure go to handleException with the code (as text) and the message, toasted first
 * unless the subclass turns the toast off.
 */
public abstract class ResponseObserver<T> implements Observer<BaseNewRespBean<T>> {

    /** Code handed on when the request failed before any reply arrived. */
    public static final String CODE_NETWORK_ERROR = "-1";

    private static final int CODE_SUCCESS = 200;

    private final Object host;
    protected Disposable disposable;

    /** @param host the Activity or Fragment the reply is for (used for toasts), or null (toasts use the app context) */
    public ResponseObserver(Object host) {
        this.host = host;
    }

    public abstract void handleResult(T result);

    public abstract void handleException(Throwable e, String code, String message);

    public boolean isToastCommError() {
        return true;
    }

    public boolean isToastBusinessError() {
        return true;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseNewRespBean<T> response) {
        if (response.getCode() == CODE_SUCCESS) {
            handleResult(response.getData());
            return;
        }
        String code = String.valueOf(response.getCode());
        if (isToastBusinessError()) {
            toast(response.getMessage());
        }
        handleException(new ApiException(response.getMessage()), code, response.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        String code = CODE_NETWORK_ERROR;
        if (e instanceof retrofit2.HttpException) {
            code = String.valueOf(((retrofit2.HttpException) e).code());
        }
        if (isToastCommError()) {
            toast(e.getMessage());
        }
        handleException(e, code, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    private void toast(String message) {
        Context context = null;
        if (host instanceof Activity) {
            context = (Activity) host;
        } else if (host instanceof Fragment) {
            context = ((Fragment) host).getContext();
        } else if (host == null) {
            context = ContextHolder.get();
        }
        if (context != null && message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** A reply whose code is not success. */
    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }
}
