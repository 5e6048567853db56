package com.yr.apistub.routes;

import com.yr.apistub.ApiStub;

/** API stand-in: the home screen endpoints. */
public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(ApiStub stub) {
    }
}
