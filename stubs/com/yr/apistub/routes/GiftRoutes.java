package com.yr.apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API stand-in: the gift sheet endpoints (gift list, reward). The state (key "gift": the balance,
 * the shop gifts and the user's bag) starts from gift.json and is restored by ApiStub.reset().
 */
public final class GiftRoutes {

    private GiftRoutes() {
    }

    /** The gift state, loaded into the shared data on first use after a start or reset. */
    static JsonObject state(ApiStub stub) {
        return stub.state("gift", "gift.json");
    }

    /** The user's bag; null when the state holds none. */
    static JsonArray bag(ApiStub stub) {
        JsonElement bag = state(stub).get("bag");
        return bag == null || bag.isJsonNull() ? null : bag.getAsJsonArray();
    }

    public static void register(ApiStub stub) {
        stub.route("/v1/gift/lists", req -> {
            JsonObject state = state(stub);
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("balance_text", state.get("balance").getAsString());
            resp.put("gift_lists", state.get("shop"));
            resp.put("user_bag_gift_lists", bag(stub));
            return resp;
        });
        stub.route("/v1/gift/reward", req -> {
            JsonObject state = state(stub);
            int giftId = req.intParam("gift_id", 0);
            int num = req.intParam("num", 0);
            if (num < 1) {
                throw new ApiStub.Failure(400, "赠送数量不正确");
            }
            if (req.param("to_yunxin_accid", "").isEmpty()) {
                throw new ApiStub.Failure(400, "缺少接收人");
            }
            Map<String, Object> resp = new LinkedHashMap<>();
            if (req.intParam("send_type", 0) == 1) {
                JsonArray bag = bag(stub);
                JsonObject gift = find(bag, giftId);
                if (gift == null) {
                    throw new ApiStub.Failure(404, "背包中没有该礼物");
                }
                int left = gift.get("gift_num").getAsInt() - num;
                if (left < 0) {
                    throw new ApiStub.Failure(400, "礼物数量不足");
                }
                if (left == 0) {
                    bag.remove(gift);
                } else {
                    gift.addProperty("gift_num", String.valueOf(left));
                }
                resp.put("gift_id", giftId);
                resp.put("gift_num", left);
            } else {
                JsonObject gift = find(state.getAsJsonArray("shop"), giftId);
                if (gift == null) {
                    throw new ApiStub.Failure(404, "礼物不存在");
                }
                long cost = gift.get("gift_price").getAsLong() * num;
                long balance = state.get("balance").getAsLong();
                if (cost > balance) {
                    throw new ApiStub.Failure(1001, "余额不足，请充值");
                }
                state.addProperty("balance", balance - cost);
            }
            resp.put("balance", state.get("balance").getAsString());
            return resp;
        });
    }

    private static JsonObject find(JsonArray gifts, int giftId) {
        if (gifts != null) {
            for (JsonElement e : gifts) {
                if (e.getAsJsonObject().get("gift_id").getAsInt() == giftId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
