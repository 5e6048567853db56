package com.yr.tool;

import android.content.Context;
import android.util.Log;

/**
 * The app's log: debug lines only when the app runs in debug mode, errors always.
 */
public class Logger {

    private static final String TAG = "YR";
    private static boolean debug;

    public static void init(Context context, boolean debuggable) {
        debug = debuggable;
    }

    public static void log(String msg) {
        if (debug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
