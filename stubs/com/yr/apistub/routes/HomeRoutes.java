package com.yr.apistub.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;

/**
 * API stand-in: the home screen endpoints. Their state is the "home" key of the stand-in's data,
 * loaded from home.json on first use (and again after a reset): "app_update" is the update offer
 * (is_update 1 = a newer version), "floating_window" the live stream the home screen previews
 * (null = no floating entry).
 */
public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(ApiStub stub) {
        stub.route("/v1/init/app-update", req -> {
            JsonElement offer = state(stub).get("app_update");
            if (offer == null || !offer.isJsonObject() || offer.getAsJsonObject().get("is_update").getAsInt() != 1) {
                JsonObject none = new JsonObject();
                none.addProperty("is_update", 0);
                return none;
            }
            return offer;
        });
        stub.route("/v1/simple-position/home-floating-window", req -> {
            JsonElement floating = state(stub).get("floating_window");
            return floating == null || floating.isJsonNull() ? null : floating;
        });
    }

    /** The home endpoints' state, mutable (tests switch the update offer or the floating entry). */
    public static synchronized JsonObject state(ApiStub stub) {
        if (!stub.data().has("home")) {
            stub.data().add("home", ApiStub.loadJson("home.json"));
        }
        return stub.data().getAsJsonObject("home");
    }
}
