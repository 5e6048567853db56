package com.yr.main.utils;

import android.app.Activity;

import com.yr.user.UserSessionManager;

public class HomeUtils {

    /**
     * Whether nobody is signed in, so the screen should ask the user to log in.
     */
    public static boolean needLogin(Activity activity) {
        return !UserSessionManager.getInstance(activity).isLoggedIn();
    }
}
