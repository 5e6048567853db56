package com.yr.apistub.routes;

import com.yr.apistub.ApiStub;

/** API stand-in: the make-friend endpoints (search, follow list, match). */
public final class FriendRoutes {

    private FriendRoutes() {
    }

    public static void register(ApiStub stub) {
    }
}
