package com.yr.base.util;

import android.content.Context;

/**
 * The application context, for code that has no context of its own.
 */
public class ContextHolder {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context get() {
        return appContext;
    }
}
