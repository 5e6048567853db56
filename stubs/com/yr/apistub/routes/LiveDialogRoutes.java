package com.yr.apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.yr.apistub.ApiStub;

import java.util.ArrayList;
import java.util.List;

/**
 * API stand-in: the live room dialog endpoints (user lists, rank, user card, mute, manager, black,
 * medal). State under "live_dialogs" in data.json: per live record its audience and
 * muted uids; per anchor the contributions; per room the managers; per user the blacklist and the
 * owned medals.
 */
public final class LiveDialogRoutes {

    private static final int PAGE_SIZE = 20;

    private LiveDialogRoutes() {
    }

    public static void register(ApiStub stub) {
        stub.route("/v1/live/user-list", req -> {
            JsonObject record = record(stub, req.param("record_id"));
            // behavior 1: the audience, 2: the muted users
            int behavior = req.intParam("behavior", 1);
            JsonArray uids = record.getAsJsonArray(behavior == 2 ? "muted" : "audience");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement uid : uids) {
                JsonObject row = userRow(stub, uid.getAsInt(), "uid");
                row.addProperty("is_mute", contains(record.getAsJsonArray("muted"), uid.getAsInt()) ? 1 : 0);
                rows.add(row);
            }
            return ApiStub.page(rows, req.intParam("page", 1), PAGE_SIZE);
        });
        stub.route("/v1/live/rank-list", req -> {
            JsonArray contributions = section(stub).getAsJsonObject("rank").getAsJsonArray(req.param("anchor_id", ""));
            List<JsonObject> ranking = new ArrayList<>();
            if (contributions != null) {
                for (JsonElement e : contributions) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject row = userRow(stub, c.get("uid").getAsInt(), "uid");
                    row.addProperty("coin", c.get("coin").getAsLong() + "");
                    ranking.add(row);
                }
            }
            ranking.sort((a, b) -> Long.compare(Long.parseLong(b.get("coin").getAsString()), Long.parseLong(a.get("coin").getAsString())));
            int me = LoginRoutes.currentUser(stub, req).get("user_id").getAsInt();
            JsonObject own = userRow(stub, me, "uid");
            own.addProperty("coin", "0");
            own.addProperty("rank", 0);
            for (int i = 0; i < ranking.size(); i++) {
                ranking.get(i).addProperty("rank", i + 1);
                if (ranking.get(i).get("uid").getAsInt() == me) {
                    own = ranking.get(i);
                }
            }
            JsonObject result = new JsonObject();
            result.add("user_rank", own);
            JsonArray list = new JsonArray();
            ApiStub.page(ranking, req.intParam("page", 1), PAGE_SIZE).forEach(list::add);
            result.add("rank_list", list);
            return result;
        });
        stub.route("/v1/live/user-info", req -> {
            int uid = req.intParam("uid", 0);
            JsonObject info = userRow(stub, uid, "uid");
            JsonObject managers = section(stub).getAsJsonObject("managers");
            info.addProperty("is_manager", contains(managers.getAsJsonArray(req.param("room_id", "")), uid) ? 1 : 0);
            JsonObject record = section(stub).getAsJsonObject("records").getAsJsonObject(req.param("record_id", ""));
            info.addProperty("is_mute", record != null && contains(record.getAsJsonArray("muted"), uid) ? 1 : 0);
            return info;
        });
        stub.route("/v1/live/mute", req -> {
            JsonObject record = record(stub, req.param("record_id"));
            int uid = req.intParam("uid", 0);
            user(stub, uid);
            JsonArray muted = record.getAsJsonArray("muted");
            switch (req.intParam("behavior", 0)) {
                case 1:
                    if (!contains(muted, uid)) {
                        muted.add(uid);
                    }
                    break;
                case 2:
                    muted.remove(new JsonPrimitive(uid));
                    break;
                default:
                    throw new ApiStub.Failure(400, "behavior must be 1 or 2");
            }
            return null;
        });
        stub.route("/v1/live/manager-list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray uids = section(stub).getAsJsonObject("managers").getAsJsonArray(req.param("room_id", ""));
            if (uids != null) {
                for (JsonElement uid : uids) {
                    rows.add(userRow(stub, uid.getAsInt(), "uid"));
                }
            }
            return rows;
        });
        stub.route("/v1/live/manager", req -> {
            String roomId = req.param("room_id", "");
            int uid = req.intParam("uid", 0);
            user(stub, uid);
            JsonObject managers = section(stub).getAsJsonObject("managers");
            if (!managers.has(roomId)) {
                managers.add(roomId, new JsonArray());
            }
            return addOrRemove(managers.getAsJsonArray(roomId), uid, req.intParam("behavior", 0), "not a manager");
        });
        stub.route("/v1/user/black-list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement uid : blacklist(stub, req)) {
                rows.add(userRow(stub, uid.getAsInt(), "user_id"));
            }
            return ApiStub.page(rows, req.intParam("page", 1), PAGE_SIZE);
        });
        stub.route("/v1/user/black", req -> {
            int uid = req.intParam("to_user_id", 0);
            user(stub, uid);
            return addOrRemove(blacklist(stub, req), uid, req.intParam("behavior", 0), "not on the blacklist");
        });
        stub.route("/v1/medal/use-medal", req -> {
            int id = req.intParam("id", 0);
            JsonObject medals = section(stub).getAsJsonObject("medals");
            String me = LoginRoutes.currentUser(stub, req).get("user_id").getAsString();
            if (!contains(medals.getAsJsonArray(me), id)) {
                throw new ApiStub.Failure(400, "medal not owned");
            }
            section(stub).getAsJsonObject("worn_medal").addProperty(me, id);
            return null;
        });
    }

    private static JsonObject section(ApiStub stub) {
        return stub.data().getAsJsonObject("live_dialogs");
    }

    private static JsonArray blacklist(ApiStub stub, ApiStub.Request req) throws ApiStub.Failure {
        JsonObject lists = section(stub).getAsJsonObject("blacklist");
        String me = LoginRoutes.currentUser(stub, req).get("user_id").getAsString();
        if (!lists.has(me)) {
            lists.add(me, new JsonArray());
        }
        return lists.getAsJsonArray(me);
    }

    private static JsonObject record(ApiStub stub, String recordId) throws ApiStub.Failure {
        JsonObject record = section(stub).getAsJsonObject("records").getAsJsonObject(recordId == null ? "" : recordId);
        if (record == null) {
            throw new ApiStub.Failure(404, "live record not found");
        }
        return record;
    }

    private static JsonObject user(ApiStub stub, int uid) throws ApiStub.Failure {
        JsonObject user = LoginRoutes.findUser(stub.data(), "user_id", String.valueOf(uid));
        if (user == null) {
            throw new ApiStub.Failure(404, "user not found");
        }
        return user;
    }

    /** A user's list row: its id under idKey, nickname, avatar and grade. */
    private static JsonObject userRow(ApiStub stub, int uid, String idKey) throws ApiStub.Failure {
        JsonObject user = user(stub, uid);
        JsonObject row = new JsonObject();
        row.addProperty(idKey, uid);
        row.add("nickname", user.get("nickname"));
        row.add("avatar", user.get("avatar"));
        JsonElement grade = section(stub).getAsJsonObject("grades").get(String.valueOf(uid));
        row.addProperty("user_grade", grade == null ? 1 : grade.getAsInt());
        return row;
    }

    /** behavior 1 adds uid to uids (once), 2 removes it (failing with missing when it is not there). */
    private static Object addOrRemove(JsonArray uids, int uid, int behavior, String missing) throws ApiStub.Failure {
        if (behavior == 1) {
            if (!contains(uids, uid)) {
                uids.add(uid);
            }
        } else if (behavior == 2) {
            if (!uids.remove(new JsonPrimitive(uid))) {
                throw new ApiStub.Failure(400, missing);
            }
        } else {
            throw new ApiStub.Failure(400, "behavior must be 1 or 2");
        }
        return null;
    }

    private static boolean contains(JsonArray array, int value) {
        return array != null && array.contains(new JsonPrimitive(value));
    }
}
