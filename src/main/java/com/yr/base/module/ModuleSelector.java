package com.yr.base.module;

import android.content.Context;

/**
 * The server environment chosen on this device (kept in preferences); null when none was chosen.
 */
public class ModuleSelector {

    private static final String PREFS_NAME = "server_module";
    private static final String KEY_SELECTED = "selected_module";

    public static String getSelectedModuleName(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_SELECTED, null);
    }
}
