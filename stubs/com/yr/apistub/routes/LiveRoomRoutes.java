package com.yr.apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;

/**
 * API stand-in: the anchor live room endpoints. Rooms, banners, trumpets and tasks come from
 * liveroom.json (copied into the shared state under "live_room" on first use, so reset() restores
 * them); starting and closing a record change it, and the close reply counts what the record holds.
 */
public final class LiveRoomRoutes {

    private static final String KEY = "live_room";

    private LiveRoomRoutes() {
    }

    public static void register(ApiStub stub) {
        stub.route("/v1/live/start", req -> {
            JsonObject record = record(stub, req.param("record_id"));
            if ("closed".equals(record.get("status").getAsString())) {
                throw new ApiStub.Failure(4002, "直播已结束");
            }
            record.addProperty("status", "live");
            record.addProperty("started_at", System.currentTimeMillis());
            return liveItem(stub, record);
        });
        stub.route("/v1/live/close", req -> {
            JsonObject record = record(stub, req.param("record_id"));
            if (!"live".equals(record.get("status").getAsString())) {
                throw new ApiStub.Failure(4003, "直播未开始");
            }
            record.addProperty("status", "closed");
            record.addProperty("close_result", req.intParam("close_result", 1));
            int credit = 0;
            for (JsonElement gift : record.getAsJsonArray("gifts")) {
                credit += gift.getAsJsonObject().get("coin").getAsInt();
            }
            long seconds = (System.currentTimeMillis() - record.get("started_at").getAsLong()) / 1000;
            JsonObject info = new JsonObject();
            info.addProperty("credit", credit);
            info.addProperty("fans_num", record.getAsJsonArray("new_fans").size());
            info.addProperty("online_num", record.getAsJsonArray("viewers").size());
            info.addProperty("duration", String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
            return info;
        });
        stub.route("/v1/live/banner-lists", req -> {
            String uid = req.param("uid", "");
            JsonArray result = new JsonArray();
            for (JsonElement banner : state(stub).getAsJsonArray("banners")) {
                if (uid.equals(banner.getAsJsonObject().get("uid").getAsString())) {
                    result.add(banner);
                }
            }
            return result;
        });
        stub.route("/v1/gift/get-horn-num", req -> state(stub).getAsJsonArray("horns"));
        stub.route("/v1/gift/horn-use", req -> {
            int id = req.intParam("id", 0);
            if (req.param("msg", "").isEmpty()) {
                throw new ApiStub.Failure(4005, "内容不能为空");
            }
            for (JsonElement horn : state(stub).getAsJsonArray("horns")) {
                JsonObject h = horn.getAsJsonObject();
                if (h.get("id").getAsInt() == id) {
                    int num = h.get("num").getAsInt();
                    if (num <= 0) {
                        throw new ApiStub.Failure(4006, h.get("name").getAsString() + "数量不足");
                    }
                    h.addProperty("num", num - 1);
                    return null;
                }
            }
            throw new ApiStub.Failure(4004, "喇叭不存在");
        });
        stub.route("/v1/task/received", req -> {
            int taskId = req.intParam("task_id", 0);
            for (JsonElement task : state(stub).getAsJsonArray("tasks")) {
                JsonObject t = task.getAsJsonObject();
                if (t.get("task_id").getAsInt() == taskId && t.get("room_id").getAsInt() == req.intParam("room_id", 0)) {
                    if (t.get("record_status").getAsInt() == 2) {
                        throw new ApiStub.Failure(4007, "奖励已领取");
                    }
                    t.addProperty("record_status", 2);
                    return null;
                }
            }
            throw new ApiStub.Failure(4004, "任务不存在");
        });
        stub.route("/v1/pk/rand-pk-user", req -> {
            JsonElement me = LoginRoutes.currentUser(stub, req).get("user_id");
            for (JsonElement u : stub.data().getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.get("is_goddess").getAsInt() == 1 && !user.get("user_id").equals(me)) {
                    JsonObject match = new JsonObject();
                    match.addProperty("uid", user.get("user_id").getAsInt());
                    match.addProperty("nickname", user.get("nickname").getAsString());
                    match.addProperty("avatar", user.get("avatar").getAsString());
                    return match;
                }
            }
            throw new ApiStub.Failure(4008, "暂无可匹配的主播");
        });
        stub.route("/v1/pk/invite", req -> {
            JsonObject state = state(stub);
            String toUid = req.param("to_uid", "");
            if (pkWith(state, toUid) != null) {
                throw new ApiStub.Failure(4009, "已邀请");
            }
            int pkId = state.get("next_pk_id").getAsInt();
            state.addProperty("next_pk_id", pkId + 1);
            JsonObject pk = new JsonObject();
            pk.addProperty("pk_id", pkId);
            pk.addProperty("uid", LoginRoutes.currentUser(stub, req).get("user_id").getAsInt());
            pk.addProperty("pk_uid", Integer.parseInt(toUid));
            pk.addProperty("status", "invited");
            pk.addProperty("connect_status", 0);
            state.getAsJsonArray("pks").add(pk);
            JsonObject reply = new JsonObject();
            reply.addProperty("pk_id", pkId);
            return reply;
        });
        stub.route("/v1/pk/response-invite", req -> {
            JsonObject pk = pk(stub, req.intParam("pkId", 0));
            if (!"invited".equals(pk.get("status").getAsString())) {
                throw new ApiStub.Failure(4009, "邀请已处理");
            }
            pk.addProperty("status", req.intParam("response", 0) == 1 ? "accepted" : "refused");
            return null;
        });
        stub.route("/v1/pk/connect-status", req -> {
            pk(stub, req.intParam("pkId", 0)).addProperty("connect_status", req.intParam("status", 0));
            return null;
        });
        stub.route("/v1/pk/finish", req -> {
            JsonObject pk = pk(stub, req.intParam("pkId", 0));
            if ("finished".equals(pk.get("status").getAsString())) {
                throw new ApiStub.Failure(4009, "PK已结束");
            }
            pk.addProperty("status", "finished");
            return null;
        });
    }

    private static JsonObject state(ApiStub stub) {
        return stub.state(KEY, "liveroom.json");
    }

    private static JsonObject record(ApiStub stub, String recordId) throws ApiStub.Failure {
        for (JsonElement r : state(stub).getAsJsonArray("records")) {
            if (r.getAsJsonObject().get("record_id").getAsString().equals(recordId)) {
                return r.getAsJsonObject();
            }
        }
        throw new ApiStub.Failure(4004, "直播不存在");
    }

    private static JsonObject pk(ApiStub stub, int pkId) throws ApiStub.Failure {
        for (JsonElement p : state(stub).getAsJsonArray("pks")) {
            if (p.getAsJsonObject().get("pk_id").getAsInt() == pkId) {
                return p.getAsJsonObject();
            }
        }
        throw new ApiStub.Failure(4004, "PK不存在");
    }

    /** The open (not finished or refused) PK with this anchor, or null. */
    private static JsonObject pkWith(JsonObject state, String uid) {
        for (JsonElement p : state.getAsJsonArray("pks")) {
            JsonObject pk = p.getAsJsonObject();
            String status = pk.get("status").getAsString();
            if (("invited".equals(status) || "accepted".equals(status))
                    && (pk.get("uid").getAsString().equals(uid) || pk.get("pk_uid").getAsString().equals(uid))) {
                return pk;
            }
        }
        return null;
    }

    /** The started room as the anchor sees it: anchor, audience count and the first six avatars. */
    private static JsonObject liveItem(ApiStub stub, JsonObject record) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"record_id", "room_id", "anchor_id", "url", "live_cover", "week_balance", "pk_enable", "pk_flag"}) {
            item.add(key, record.get(key));
        }
        JsonObject anchor = LoginRoutes.findUser(stub.data(), "user_id", record.get("anchor_id").getAsString());
        item.addProperty("anchor_nickname", anchor == null ? "" : anchor.get("nickname").getAsString());
        item.addProperty("anchor_avatar", anchor == null ? "" : anchor.get("avatar").getAsString());
        item.addProperty("follow_status", anchor == null ? 0 : anchor.get("follow").getAsInt());
        JsonArray viewers = record.getAsJsonArray("viewers");
        item.addProperty("online_num", viewers.size());
        JsonArray heads = new JsonArray();
        for (JsonElement v : viewers) {
            JsonObject viewer = LoginRoutes.findUser(stub.data(), "user_id", v.getAsString());
            if (viewer != null && heads.size() < 6) {
                JsonObject head = new JsonObject();
                head.addProperty("uid", v.getAsString());
                head.addProperty("avatar", viewer.get("avatar").getAsString());
                heads.add(head);
            }
        }
        item.add("head_list", heads);
        return item;
    }
}
