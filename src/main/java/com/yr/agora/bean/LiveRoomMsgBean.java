/*
 * One class covers every custom message kind, so most fields are set only for some kinds and stay
 * null or 0 for the others. A reader should check msg_type before relying on the rest. Every field
 * is read-only through its getter, and nested types such as Top1 and EnterExt carry the grouped
 * parts.
 */
package com.yr.agora.bean;

import com.yr.usermanager.model.ChatFrame;
import java.util.List;

/**
 * A custom chat-room message's attachment.
 */
public class LiveRoomMsgBean {

    private int msg_type;
    private int show_in_chat;
    private String week_balance;
    /**
     * online_num is a String here, while LiveItemBean has an int field with the same name, so
     * callers parse it before comparing or adding.
     */
    private String online_num;
    /**
     * head_list, top1, chat_frame and enter_ext have no initializer, so each one is null when the
     * message leaves it out.
     */
    private List<HeadImageBean> head_list;
    private Top1 top1;
    private String user_avatar;
    private String user_id;
    private int user_live_status;
    private int user_grade;
    private String user_nickname;
    private String to_user_nickname;
    /**
     * to_user_id is a long while user_id is a String, so the two ids cannot be compared without a
     * conversion.
     */
    private long to_user_id;
    private int gift_num;
    private String gift_name;
    private ChatFrame chat_frame;
    private String prize_msg;
    private String prize_text;
    private int status;
    private int type;
    private String msg;
    private int enter_type;
    private EnterExt enter_ext;
    private int baoji;

    public int getMsg_type() {
        return msg_type;
    }

    public int getShow_in_chat() {
        return show_in_chat;
    }

    public String getWeek_balance() {
        return week_balance;
    }

    public String getOnline_num() {
        return online_num;
    }

    public List<HeadImageBean> getHead_list() {
        return head_list;
    }

    public Top1 getTop1() {
        return top1;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getUser_live_status() {
        return user_live_status;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public long getTo_user_id() {
        return to_user_id;
    }

    public int getGift_num() {
        return gift_num;
    }

    public String getGift_name() {
        return gift_name;
    }

    public ChatFrame getChat_frame() {
        return chat_frame;
    }

    public String getPrize_msg() {
        return prize_msg;
    }

    public String getPrize_text() {
        return prize_text;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public int getEnter_type() {
        return enter_type;
    }

    public EnterExt getEnter_ext() {
        return enter_ext;
    }

    public int getBaoji() {
        return baoji;
    }

    /** The room's top donor. */
    public static class Top1 {
        /**
         * uid is an int here, unlike the String user_id of the enclosing message.
         */
        private String avatar;
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public int getUid() {
            return uid;
        }
    }
}
