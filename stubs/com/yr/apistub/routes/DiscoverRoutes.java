package com.yr.apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.yr.apistub.ApiStub;

/**
 * API stand-in: the discover endpoints (video dynamic: praise, follow, delete) over the data file's
 * "dynamics"; each dynamic keeps the ids of the users who praised it.
 */
public final class DiscoverRoutes {

    private DiscoverRoutes() {
    }

    public static void register(ApiStub stub) {
        stub.route("/v1/dynamic/praise", req -> {
            JsonObject dynamic = dynamic(stub, req.intParam("id", 0));
            JsonPrimitive me = LoginRoutes.currentUser(stub, req).getAsJsonPrimitive("user_id");
            JsonArray praisers = dynamic.getAsJsonArray("praise_users");
            if (praisers.contains(me)) {
                throw new ApiStub.Failure(0, "已经赞过了");
            }
            praisers.add(me);
            dynamic.addProperty("praise_num", String.valueOf(dynamic.get("praise_num").getAsInt() + 1));
            return null;
        });
        stub.route("/v1/dynamic/cancel-praise", req -> {
            JsonObject dynamic = dynamic(stub, req.intParam("id", 0));
            if (!dynamic.getAsJsonArray("praise_users").remove(LoginRoutes.currentUser(stub, req).get("user_id"))) {
                throw new ApiStub.Failure(0, "还没有赞过");
            }
            dynamic.addProperty("praise_num", String.valueOf(dynamic.get("praise_num").getAsInt() - 1));
            return null;
        });
        // only the poster deletes a dynamic
        stub.route("/v1/dynamic/del", req -> {
            JsonObject dynamic = dynamic(stub, req.intParam("dynamic_id", 0));
            if (!dynamic.get("user_id").equals(LoginRoutes.currentUser(stub, req).get("user_id"))) {
                throw new ApiStub.Failure(0, "只能删除自己的动态");
            }
            stub.data().getAsJsonArray("dynamics").remove(dynamic);
            return null;
        });
        stub.route("/v1/home-page/follow", req -> {
            LoginRoutes.currentUser(stub, req);
            JsonObject user = LoginRoutes.findUser(stub.data(), "user_id", String.valueOf(req.intParam("to_user_id", 0)));
            if (user == null) {
                throw new ApiStub.Failure(0, "用户不存在");
            }
            if (user.get("follow").getAsInt() == 1) {
                throw new ApiStub.Failure(0, "已经关注过了");
            }
            user.addProperty("follow", 1);
            return null;
        });
    }

    private static JsonObject dynamic(ApiStub stub, int id) throws ApiStub.Failure {
        for (JsonElement e : stub.data().getAsJsonArray("dynamics")) {
            if (e.getAsJsonObject().get("dynamic_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiStub.Failure(0, "动态不存在");
    }
}
