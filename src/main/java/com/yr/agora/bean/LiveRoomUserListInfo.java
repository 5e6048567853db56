/*
 * A read-only row shared by LiveRoomRankBean, RoomPKBean and RoomPKUpdateBean, so changing a field
 * here affects all three.
 */
package com.yr.agora.bean;

/**
 * One user row of the live room lists and rankings (/v1/live/user-list, /v1/live/rank-list).
 */
public class LiveRoomUserListInfo {
    private int uid;
    private String nickname;
    private String avatar;
    /**
     * coin is a String, so sorting rows by it needs a numeric parse first; compared as text, "9"
     * sorts after "10".
     */
    private String coin;
    private int rank;
    private int user_grade;
    private int is_mute;

    public LiveRoomUserListInfo() {
    }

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
