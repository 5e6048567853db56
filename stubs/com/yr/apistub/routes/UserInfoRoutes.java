package com.yr.apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API stand-in: the user info endpoints (backpack, props, bag gifts, call history). The state (key
 * "userinfo": backpack items by type, props, call records) starts from userinfo.json and is
 * restored by ApiStub.reset(); the bag is the gift sheet's (GiftRoutes).
 */
public final class UserInfoRoutes {

    private static final int PAGE_SIZE = 10;

    private UserInfoRoutes() {
    }

    static JsonObject state(ApiStub stub) {
        return stub.state("userinfo", "userinfo.json");
    }

    public static void register(ApiStub stub) {
        stub.route("/v1/gift/other-list", req -> {
            int type = req.intParam("type", 0);
            JsonArray items = new JsonArray();
            for (JsonElement e : state(stub).getAsJsonArray("other_gifts")) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) {
                    items.add(e);
                }
            }
            return items;
        });
        stub.route("/v1/gift/other-use", req -> {
            int id = req.intParam("id", 0);
            JsonObject used = null;
            for (JsonElement e : state(stub).getAsJsonArray("other_gifts")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    used = e.getAsJsonObject();
                }
            }
            if (used == null) {
                throw new ApiStub.Failure(404, "物品不存在");
            }
            // One item of a kind is in use at a time.
            int type = used.get("type").getAsInt();
            for (JsonElement e : state(stub).getAsJsonArray("other_gifts")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("type").getAsInt() == type) {
                    item.addProperty("is_use", item == used ? 1 : 0);
                }
            }
            return null;
        });
        stub.route("/v1/gift/prop-list", req -> state(stub).getAsJsonArray("props"));
        stub.route("/v1/gift/bag-list", req -> {
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("user_bag_gift_lists", GiftRoutes.bag(stub));
            return resp;
        });
        stub.route("/v1/chat/list", req -> calls(stub, true, req.intParam("page", 1)));
        stub.route("/v1/chat/un-call-list", req -> calls(stub, false, req.intParam("page", 1)));
    }

    /** One page of the answered or unanswered calls, newest first as stored. */
    private static List<JsonElement> calls(ApiStub stub, boolean answered, int page) {
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement e : state(stub).getAsJsonArray("calls")) {
            if (e.getAsJsonObject().get("answered").getAsBoolean() == answered) {
                matching.add(e);
            }
        }
        return ApiStub.page(matching, page, PAGE_SIZE);
    }
}
