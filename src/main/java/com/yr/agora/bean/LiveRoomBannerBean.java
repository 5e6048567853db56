/*
 * One banner, read only. type and jump_type are raw ints and url, jump_id and title are strings,
 * so the reading code decides which of url and jump_id applies.
 */
package com.yr.agora.bean;

public class LiveRoomBannerBean {
    private int type;
    private int jump_type;
    private String url;
    private String image;
    private String jump_id;
    private String title;

    public int getType() {
        return type;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getJump_id() {
        return jump_id;
    }

    public String getTitle() {
        return title;
    }
}
