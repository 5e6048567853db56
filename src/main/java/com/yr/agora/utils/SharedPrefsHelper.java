/*
 * A process-wide wrapper over one SharedPreferences file, named gift_num, that writes and reads
 * values by their runtime type. Other helpers, such as BeautyFilterUtils, keep their settings in
 * the same file.
 */
package com.yr.agora.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    private static SharedPrefsHelper instance;
    private SharedPreferences prefs;
    private Context appContext;

    private SharedPrefsHelper(Context context) {
        // Only the application context is kept, so the singleton holds no reference to the
        // caller's activity.
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("gift_num", Context.MODE_PRIVATE);
    }

    /**
     * The first call's context fixes the preferences for the whole process; contexts passed later
     * are ignored.
     */
    public static SharedPrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * String, Integer, Boolean, Float and Long go to typed setters. Anything else is stored as its
     * toString text, and a null value throws at that call. apply writes to disk in the background.
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The default's type picks the getter, so read with the same type that was written. A stored
     * value of another type makes SharedPreferences throw ClassCastException, and a default of any
     * other type, or null, returns null.
     */
    public Object getValue(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        return null;
    }
}
