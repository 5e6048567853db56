package com.yr.agora.bean;

public class UserBlackInfo {
    private String user_id;
    private String nickname;
    private String avatar;
    private int user_grade;

    public String getUser_id() {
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
