/*
 * A room user's profile that can only be read; is_manager is a raw int flag that this class does
 * not interpret.
 */
package com.yr.agora.bean;

public class LiveRoomUserInfo {
    private String nickname;
    private String avatar;
    private int user_grade;
    private int is_manager;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public int getIs_manager() {
        return is_manager;
    }

}
