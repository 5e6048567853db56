/*
 * A manager row that can only be read. uid is an int here while LiveApi.setManager takes the uid
 * as a String, so a caller has to convert it.
 */
package com.yr.agora.bean;

/**
 * One manager of a live room (/v1/live/manager-list).
 */
public class LiveManagerInfo {
    private int uid;
    private String nickname;
    private String avatar;
    private int user_grade;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUser_grade() {
        return user_grade;
    }
}
