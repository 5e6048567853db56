/*
 * A read-only row. Its id field is user_id, not uid as in the other rows, and it is an int while
 * LiveApi.userBlack takes a String uid.
 */
package com.yr.agora.bean;

/**
 * One row of the room's blocked-user list (/v1/user/black-list).
 */
public class UserBlackInfo {
    private int user_id;
    private String nickname;
    private String avatar;
    private int user_grade;

    public int getUser_id() {
        return user_id;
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
