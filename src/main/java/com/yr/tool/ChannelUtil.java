/*
 * Reads the app's distribution channel name from its manifest meta-data and falls back to a fixed
 * default.
 */
package com.yr.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest's meta-data UMENG_CHANNEL.
 */
public class ChannelUtil {

    private static final String DEFAULT_CHANNEL = "official";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both fall through to the default; a
            // non-string value is turned into text by String.valueOf.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be looked up, the failure is logged and the default
            // is returned.
            Logger.logError("channel: " + e);
        }
        return DEFAULT_CHANNEL;
    }
}
