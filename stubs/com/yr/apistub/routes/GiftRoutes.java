package com.yr.apistub.routes;

import com.yr.apistub.ApiStub;

/** API stand-in: the gift sheet endpoints (gift list, reward). */
public final class GiftRoutes {

    private GiftRoutes() {
    }

    public static void register(ApiStub stub) {
    }
}
