/*
 * A listed live room: ids and anchor data are strings, counts and flags are ints. Only
 * follow_status and pk_flag have setters, so they are the only two values a caller can change
 * after the object is parsed without fetching the item again.
 */
package com.yr.agora.bean;

import java.util.List;

public class LiveItemBean {
    /**
     * record_id and room_id are separate fields; the LiveApi calls start and liveClose take a
     * record id.
     */
    private String record_id;
    private String room_id;
    private String anchor_id;
    private String anchor_nickname;
    private String anchor_avatar;
    private String url;
    private String live_cover;
    /**
     * week_balance is a String, not a number, so any arithmetic needs a parse first.
     */
    private String week_balance;
    private int online_num;
    private int pk_enable;
    private int follow_status;
    private int pk_flag;

    public String getRecord_id() {
        return record_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public String getAnchor_avatar() {
        return anchor_avatar;
    }

    public String getUrl() {
        return url;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public String getWeek_balance() {
        return week_balance;
    }

    public int getOnline_num() {
        return online_num;
    }

    public int getPk_enable() {
        return pk_enable;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public int getPk_flag() {
        return pk_flag;
    }

    public void setPk_flag(int pk_flag) {
        this.pk_flag = pk_flag;
    }

    /**
     * head_list is declared after the methods and has no initializer, so it is null when the data
     * leaves it out.
     */
    private List<HeadImageBean> head_list;

    public List<HeadImageBean> getHead_list() {
        return head_list;
    }
}
