package com.yr.apistub.routes;

import com.yr.apistub.ApiStub;

/** API stand-in: the live room dialog endpoints (user lists, user card, mute, manager, black, medal). */
public final class LiveDialogRoutes {

    private LiveDialogRoutes() {
    }

    public static void register(ApiStub stub) {
    }
}
