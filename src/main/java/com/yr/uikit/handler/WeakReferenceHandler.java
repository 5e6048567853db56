package com.yr.uikit.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its owner only weakly, so pending messages don't keep a closed
 * screen alive. Subclasses read the owner from mWeakReferenceObject in handleMessage.
 */
public class WeakReferenceHandler<T> extends Handler {
    protected WeakReference<T> mWeakReferenceObject;

    public WeakReferenceHandler(T object) {
        super(Looper.getMainLooper());
        mWeakReferenceObject = new WeakReference<>(object);
    }
}
