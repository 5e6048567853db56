package com.yr.apistub.routes;

import com.yr.apistub.ApiStub;

/** API stand-in: the login, app update, user module (UserApi) and private-module (ModuleApi) endpoints. */
public final class LoginRoutes {

    private LoginRoutes() {
    }

    public static void register(ApiStub stub) {
    }
}
