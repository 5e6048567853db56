package com.yr.apistub.routes;

import com.yr.apistub.ApiStub;

/** API stand-in: the discover endpoints (video dynamic: praise, follow, delete). */
public final class DiscoverRoutes {

    private DiscoverRoutes() {
    }

    public static void register(ApiStub stub) {
    }
}
