package com.yr.agora.bean;

/**
 * A PK match: the two anchors, uid the inviting one and pk_uid the other.
 */
public class PKMessageBean {

    private int pkId;
    private int uid;
    private int pk_uid;
    private String nickname;
    private String pk_nickname;
    private String avatar;
    private String pk_avatar;

    public int getPkId() {
        return pkId;
    }

    public int getUid() {
        return uid;
    }

    public int getPk_uid() {
        return pk_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPk_nickname() {
        return pk_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPk_avatar() {
        return pk_avatar;
    }
}
