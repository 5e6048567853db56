package com.yr.discovermodule;

import android.content.Context;

import com.yr.makefriend.ChatLauncher;
import com.yr.makefriend.ProfileNavigator;

/** The pages the discover screens open: a user's profile and the IM chat. */
public class Navigator {

    public static void openProfile(Context context, String uid) {
        ProfileNavigator.openProfile(context, uid);
    }

    public static void openChat(Context context, String accid) {
        ChatLauncher.openChat(context, accid);
    }
}
