package com.yr.apistub.routes;

import com.yr.apistub.ApiStub;

/** API stand-in: the anchor live room endpoints. */
public final class LiveRoomRoutes {

    private LiveRoomRoutes() {
    }

    public static void register(ApiStub stub) {
    }
}
