package com.yr.base.util;

import android.content.Context;
import android.content.Intent;

import com.yr.tool.Logger;

/**
 * Brings the app back to its start screen, closing the screens above, after the session changed.
 */
public class ActivityChecker {

    public static void check(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            Logger.logError("no launcher activity to return to");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
