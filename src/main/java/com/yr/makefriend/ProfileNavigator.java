/*
 * Builds a router request for the profile route, adds the user id under the key "uid" and
 * navigates from the given context.
 */
package com.yr.makefriend;

import android.content.Context;

import com.yr.router.Router;
import com.yr.router.request.RouteRequest;

/** Opens a user's profile page. */
public class ProfileNavigator {

    public static void openProfile(Context context, String uid) {
        RouteRequest request = Router.getInstance().build("miyueapp://m.miyue.com/user_info/personal_center");
        request.put("uid", uid);
        request.navigate(context);
    }
}
