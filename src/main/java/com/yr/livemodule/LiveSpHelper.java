/*
 * Stores and reads a first-open flag for the live feature in shared preferences.
 */
package com.yr.livemodule;

import android.content.Context;

import com.yr.tool.SpUtil;

public class LiveSpHelper {
    public static boolean isLiveFirstOpen(Context context) {
        // Returns true when nothing has been stored yet.
        return SpUtil.getBoolean(context, "live_sp", "is_live_first_open", true);
    }

    public static void setLiveFirstOpen(Context context, boolean b) {
        SpUtil.put(context, "live_sp", "is_live_first_open", Boolean.valueOf(b));
    }
}
