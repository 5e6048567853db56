package com.yr.base.utils;

import android.app.Activity;

public class ActivityChecker {

    /**
     * Whether the activity is still on screen: neither finishing nor destroyed.
     */
    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
