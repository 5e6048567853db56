package com.yr.agora.bean;

public class LiveRoomUserInfo {
    private String uid;
    private String nickname;
    private String avatar;
    private String signature;
    private int user_grade;
    private int is_manager;
    private int is_mute;
    private int fans_num;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public int getIs_mute() {
        return is_mute;
    }

    public int getFans_num() {
        return fans_num;
    }

}
