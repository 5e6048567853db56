package com.yr.apistub.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;

/**
 * API stand-in: the home screen endpoints (the update offer is LoginRoutes' /v1/init/app-update).
 * Their state is the "home" key of the stand-in's data, loaded from home.json on first use (and
 * again after a reset): "floating_window" is the live stream the home screen previews (null = no
 * floating entry).
 */
public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(ApiStub stub) {
        stub.route("/v1/simple-position/home-floating-window", req -> {
            JsonElement floating = state(stub).get("floating_window");
            return floating == null || floating.isJsonNull() ? null : floating;
        });
    }

    /** The home endpoints' state, mutable (tests switch the floating entry on or off). */
    public static JsonObject state(ApiStub stub) {
        return stub.state("home", "home.json");
    }
}
