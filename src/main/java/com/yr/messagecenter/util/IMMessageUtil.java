package com.yr.messagecenter.util;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.yr.messagecenter.bean.IMUserInfoBean;
import com.yr.usermanager.model.ATUserInfoBean;
import com.yr.usermanager.model.ChatFrame;
import com.yr.usermanager.model.ChatTagBean;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reads the sender details a chat message carries in its remote extension.
 */
public class IMMessageUtil {

    /**
     * Never null: a message without extension gives an empty bean. Nested values may be
     * JSONObjects (as the live room writes them) or maps (as they arrive parsed).
     */
    public static IMUserInfoBean getIMUserInfoByRoomMessage(ChatRoomMessage message) {
        IMUserInfoBean bean = new IMUserInfoBean();
        Map<String, Object> ext = message == null ? null : message.getRemoteExtension();
        if (ext == null) {
            return bean;
        }
        bean.setMiYueUserId(string(ext.get("user_id")));
        bean.setName(string(ext.get("user_nickname")));
        bean.setMiYuUserGrade(string(ext.get("user_grade")));
        bean.setMiYueUserRoles(string(ext.get("user_roles_status")));
        JSONObject frame = object(ext.get("user_chat_frame"));
        if (frame != null) {
            // The sender sends only a frame in use, without its status.
            ChatFrame chatFrame = new Gson().fromJson(frame.toString(), ChatFrame.class);
            bean.setmChatFrame(chatFrame);
        }
        JSONObject tag = object(ext.get("user_chat_tag"));
        if (tag != null) {
            bean.setmChatTagBean(new ChatTagBean(tag.optString("medal_icon"), tag.optString("mz_level"),
                    tag.optString("vip_status"), tag.optString("manager_status")));
        }
        JSONObject at = object(ext.get("by_at_user_info"));
        if (at != null) {
            bean.setmATUserInfoBean(new ATUserInfoBean(at.optString("nickName"), at.optString("userId")));
        }
        return bean;
    }

    private static String string(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    private static JSONObject object(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof Map) {
            return new JSONObject((Map<String, Object>) value);
        }
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
