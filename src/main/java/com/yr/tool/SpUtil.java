/*
 * Reads and writes boolean values in a named SharedPreferences file opened in private mode.
 */
package com.yr.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in a named preferences file.
 */
public class SpUtil {

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void put(Context context, String file, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // apply writes to disk in the background, so put returns without waiting; a read made
        // right afterwards already sees the new value in memory.
        editor.apply();
    }
}
