package com.yr.apistub.routes;

import com.yr.apistub.ApiStub;

/** API stand-in: the user info endpoints (backpack, props, bag gifts, call history). */
public final class UserInfoRoutes {

    private UserInfoRoutes() {
    }

    public static void register(ApiStub stub) {
    }
}
