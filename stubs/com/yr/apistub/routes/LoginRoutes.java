package com.yr.apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** API stand-in: the login, app update, user module (UserApi) and private-module (ModuleApi) endpoints. */
public final class LoginRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    public static void register(ApiStub stub) {
        JsonObject data = stub.data();
        stub.route("/vlog/install/index", req -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            for (Map.Entry<String, java.util.List<String>> e : req.params.entrySet()) {
                reply.put(e.getKey(), e.getValue().get(0));
            }
            return reply;
        });
        stub.route("/v1/login/sms", req -> sendCode(data, req));
        stub.route("/v1/login/mobile", req -> {
            String mobile = checkCode(data, req);
            JsonObject user = findUser(data, "mobile", mobile);
            if (user == null) {
                user = newUser(data, "用户" + mobile.substring(mobile.length() - 4));
                user.addProperty("mobile", mobile);
            }
            return session(data, user);
        });
        stub.route("/v1/login/device", req -> session(data, newUser(data, "游客" + (nextUserId(data) % 10000))));
        stub.route("/v1/user/info", req -> {
            JsonObject user = currentUser(stub, req);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("user_id", user.get("user_id").getAsString());
            reply.put("nickname", user.get("nickname").getAsString());
            reply.put("mobile", user.has("mobile") ? user.get("mobile").getAsString() : "");
            return reply;
        });
        stub.route("/v1/init/app-update", req -> data.get("app_update"));
        stub.route("/v1/small-video/comment-list", req -> {
            int postId = req.intParam("post_id", 0);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("comments")) {
                if (e.getAsJsonObject().get("post_id").getAsInt() == postId) {
                    list.add(e);
                }
            }
            return ApiStub.page(list, req.intParam("page", 1), 10);
        });
        stub.route("/v1/small-video/create-comment", req -> {
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiStub.Failure(400, "评论内容不能为空");
            }
            JsonArray comments = data.getAsJsonArray("comments");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", comments.size() + 1);
            comment.addProperty("post_id", req.intParam("post_id", 0));
            comment.addProperty("comment_id", req.intParam("comment_id", 0));
            comment.addProperty("to_uid", req.intParam("to_uid", 0));
            comment.addProperty("content", content);
            comments.add(comment);
            return comment;
        });
    }

    /** Sends (stores) a 4-digit code for a well-formed 11-digit mobile. */
    private static Object sendCode(JsonObject data, ApiStub.Request req) throws ApiStub.Failure {
        String mobile = req.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiStub.Failure(1002, "手机号格式不正确");
        }
        data.getAsJsonObject("sms_codes").addProperty(mobile, String.format("%04d", RANDOM.nextInt(10000)));
        return null;
    }

    /** The mobile whose last sent code matches the one given; the code is used up. */
    private static String checkCode(JsonObject data, ApiStub.Request req) throws ApiStub.Failure {
        String mobile = req.param("mobile", "");
        JsonObject codes = data.getAsJsonObject("sms_codes");
        if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(req.param("code", ""))) {
            throw new ApiStub.Failure(1001, "验证码错误");
        }
        codes.remove(mobile);
        return mobile;
    }

    /** The "users" entry whose key holds this value, or null. */
    static JsonObject findUser(JsonObject data, String key, String value) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has(key) && user.get(key).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static int nextUserId(JsonObject data) {
        int max = 1000;
        for (JsonElement e : data.getAsJsonArray("users")) {
            max = Math.max(max, e.getAsJsonObject().get("user_id").getAsInt());
        }
        return max + 1;
    }

    private static JsonObject newUser(JsonObject data, String nickname) {
        JsonObject user = new JsonObject();
        int userId = nextUserId(data);
        user.addProperty("user_id", userId);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "http://127.0.0.1:18093/img/" + userId + ".png");
        user.addProperty("age", 18);
        user.addProperty("city", "");
        user.addProperty("profession", "");
        user.addProperty("signature", "");
        user.addProperty("live_status", 0);
        user.addProperty("live_record_id", 0);
        user.addProperty("is_goddess", 0);
        user.addProperty("follow", 0);
        data.getAsJsonArray("users").add(user);
        return user;
    }

    /** Logs the user in: a new authorization token that later requests send back. */
    private static Map<String, Object> session(JsonObject data, JsonObject user) {
        String token = UUID.randomUUID().toString();
        if (!data.has("sessions")) {
            data.add("sessions", new JsonObject());
        }
        data.getAsJsonObject("sessions").addProperty(token, user.get("user_id").getAsString());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("user_id", user.get("user_id").getAsString());
        reply.put("nickname", user.get("nickname").getAsString());
        reply.put("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        reply.put("mobile", user.has("mobile") ? user.get("mobile").getAsString() : "");
        reply.put("authorization", token);
        reply.put("access_token", UUID.randomUUID().toString());
        return reply;
    }

    /**
     * The logged-in caller: the "users" entry whose session token (the authorization a login
     * returned) the request's Authorization header carries, or null.
     */
    public static JsonObject caller(ApiStub stub, ApiStub.Request req) {
        String token = req.headers.getOrDefault("authorization", "");
        JsonObject sessions = stub.data().getAsJsonObject("sessions");
        return sessions == null || !sessions.has(token) ? null
                : findUser(stub.data(), "user_id", sessions.get(token).getAsString());
    }

    /** The logged-in caller; without one the request fails as unauthorized (401). */
    static JsonObject currentUser(ApiStub stub, ApiStub.Request req) throws ApiStub.Failure {
        JsonObject user = caller(stub, req);
        if (user == null) {
            throw new ApiStub.Failure(401, "请先登录");
        }
        return user;
    }
}
