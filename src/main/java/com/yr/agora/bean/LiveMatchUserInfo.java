/*
 * Read-only reply of LiveApi.randPkUser: the matched user's int uid, nickname and avatar.
 */
package com.yr.agora.bean;

public class LiveMatchUserInfo {
    private int uid;
    private String nickname;
    private String avatar;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

}
