package com.yr.agora.bean;

public class LiveRoomUserListInfo {
    private int uid;
    private String nickname;
    private String avatar;
    private String coin;
    private int rank;
    private int user_grade;
    private int is_mute;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public int getRank() {
        return rank;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public int getIs_mute() {
        return is_mute;
    }

}
