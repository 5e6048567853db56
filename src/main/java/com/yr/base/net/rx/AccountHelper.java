package com.yr.base.net.rx;

import com.yr.base.util.ContextHolder;
import com.yr.user.UserSessionManager;

/** The logged-in account as the network callers need it. */
public final class AccountHelper {

    private AccountHelper() {
    }

    /** The current user's id, from the saved session. */
    public static String getUserId() {
        return UserSessionManager.getInstance(ContextHolder.get()).getUserId2();
    }
}
