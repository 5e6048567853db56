/*
 * Process-wide holder of the logged-in user's profile, persisted as one Gson JSON string in a
 * private SharedPreferences file and cached in memory. getUserInfo is the single read path, and
 * every accessor other than the save and clear methods calls it and reads one field. saveUserInfo
 * writes through to storage and updates the cache only after a successful commit; clearUserInfo
 * wipes both.
 */
package com.yr.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yr.user.enums.SexStatus;
import com.yr.usermanager.model.UserInfo;

public class UserSessionManager {
    private static UserSessionManager instance;
    private SharedPreferences prefs;
    private Context context;
    private UserInfo userInfo;

    private static final String prefs_name = "miyue_user";
    private static final String prefs_key = "user_info";

    private UserSessionManager(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity passed
        // by the first caller.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(prefs_name,  Context.MODE_PRIVATE);
    }


    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static UserSessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager(context);
                }
            }
        }
        return instance;
    }

    public String getPhoneNumber() {
        return getUserInfo().getPhoneNumber();
    }

    public String getUserId() {
        if(getUserInfo() != null) {
            return getUserInfo().getUserId();
        } else {
            return "";
        }
    }

    public UserInfo getUserInfo() {
        UserInfo cached = this.userInfo;
        // The cache is used only when it has a non-empty user id; otherwise storage is read again
        // on each call.
        if (cached != null && !TextUtils.isEmpty(cached.getUserId()) ) {
            return this.userInfo;
        }

        String valueJson = prefs.getString(prefs_key, null);
        if (TextUtils.isEmpty(valueJson)) {
            // With nothing stored, a new empty UserInfo is returned without being cached, so
            // callers get a non-null object.
            return new UserInfo();
        }

        try {
            this.userInfo = new Gson().fromJson(valueJson, UserInfo.class);
            return this.userInfo;
        } catch (Exception e) {
            // Parse failures are logged and fall through to a fresh empty UserInfo.
            e.printStackTrace();
        }
        return new UserInfo();
    }

    public boolean isGoddess() {
        return getUserInfo().isGoddess();
    }

    public SexStatus getPerfectInfoStatus() {
        return getUserInfo().getPerfectInfoStatus();
    }

    public boolean isLoggedIn() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) return false;
        // Logged in means both the user id and the authorization are non-empty.
        return !TextUtils.isEmpty(userInfo.getUserId()) && !TextUtils.isEmpty(userInfo.getAuthorization());
    }

    public int getLoginGenderType() {
        return getUserInfo().getLoginGender().getType();
    }

    public boolean clearUserInfo() {
        userInfo = null;
        // clear removes every key in this preferences file, not only user_info; commit writes
        // synchronously and returns whether it succeeded.
        return prefs.edit().clear().commit();
    }

    public String getAuthorization() {
        return getUserInfo().getAuthorization();
    }

    public String getAccessToken() {
        return getUserInfo().getAccessToken();
    }

    public boolean saveUserInfo(UserInfo userInfo) {
        if(userInfo == null) {
            // Null stores an empty string, which getUserInfo treats the same as nothing stored.
            prefs.edit().putString(prefs_key, "").commit();
            this.userInfo = null;
            return true;
        }else {
            String json = new Gson().toJson(userInfo);
            boolean b = prefs.edit().putString(prefs_key, json).commit();
            if(b) {
                this.userInfo = userInfo;
            }
            return b;
        }
    }
}
