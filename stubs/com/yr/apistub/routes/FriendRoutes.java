package com.yr.apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** API stand-in: the make-friend endpoints (search, follow list, match). */
public final class FriendRoutes {

    private static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    private FriendRoutes() {
    }

    public static void register(ApiStub stub) {
        // users whose nickname holds the name sent, a page of them
        stub.route("/v1/home/search", req -> searchPage(stub, req, req.param("name", ""), false));
        // the same among the users the caller follows
        stub.route("/v1/user/follow-list", req -> searchPage(stub, req, req.param("nickname", ""), true));
        // one goddess other than the caller; a goddess can't be matched, and none left asks to retry
        stub.route("/v1/home/do-match", req -> {
            JsonObject me = LoginRoutes.caller(stub, req);
            if (me != null && me.get("is_goddess").getAsInt() == 1) {
                throw new ApiStub.Failure(0, "女神不能匹配女神");
            }
            List<JsonObject> candidates = new ArrayList<>();
            for (JsonElement e : stub.data().getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("is_goddess").getAsInt() == 1 && (me == null || !user.get("user_id").equals(me.get("user_id")))) {
                    candidates.add(user);
                }
            }
            if (candidates.isEmpty()) {
                throw new ApiStub.Failure(1, "暂时没有匹配到女神，请重试");
            }
            JsonObject user = candidates.get(RANDOM.nextInt(candidates.size()));
            Map<String, Object> match = new LinkedHashMap<>();
            match.put("id", user.get("user_id").getAsInt());
            match.put("nickname", user.get("nickname").getAsString());
            match.put("avatar", user.get("avatar").getAsString());
            match.put("age", user.get("age").getAsString());
            match.put("profession_tags", user.get("profession").getAsString());
            match.put("city", user.get("city").getAsString());
            match.put("tags", user.has("tags") ? user.get("tags") : new JsonArray());
            match.put("yunxin_accid", accid(user));
            return match;
        });
    }

    private static Object searchPage(ApiStub stub, ApiStub.Request req, String name, boolean followedOnly) {
        List<Map<String, Object>> hits = new ArrayList<>();
        for (JsonElement e : stub.data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!user.get("nickname").getAsString().contains(name)
                    || (followedOnly && user.get("follow").getAsInt() != 1)) {
                continue;
            }
            boolean live = user.get("live_status").getAsInt() == 1;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.get("user_id").getAsInt());
            row.put("nickname", user.get("nickname").getAsString());
            row.put("avatar", user.get("avatar").getAsString());
            row.put("profession_tags", user.get("profession").getAsString());
            row.put("per_sign", user.get("signature").getAsString());
            // 4 = live, 1 = idle
            row.put("online_status", live ? 4 : 1);
            row.put("live_record_id", live ? user.get("live_record_id").getAsString() : "");
            hits.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("search_lists", ApiStub.page(hits, req.intParam("page", 1), PAGE_SIZE));
        return data;
    }

    /** The user's IM account: its own when it has one, else its user id. */
    static String accid(JsonObject user) {
        return user.has("yunxin_accid") ? user.get("yunxin_accid").getAsString() : user.get("user_id").getAsString();
    }
}
