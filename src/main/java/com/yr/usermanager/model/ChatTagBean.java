/*
 * Built through one constructor that takes all four values, followed only by getters and no
 * setters. Every value is a String, so levels and states are not parsed here.
 */
package com.yr.usermanager.model;

/**
 * The tags shown beside a chat sender: medal icon, charm level, VIP and manager state.
 */
public class ChatTagBean {

    private String medal_icon;
    private String mz_level;
    private String vip_status;
    private String manager_status;

    /**
     * The argument order matches the field order. Because all four are Strings, swapping two still
     * compiles, so callers must keep the order.
     */
    public ChatTagBean(String medal_icon, String mz_level, String vip_status, String manager_status) {
        this.medal_icon = medal_icon;
        this.mz_level = mz_level;
        this.vip_status = vip_status;
        this.manager_status = manager_status;
    }

    public String getMedal_icon() {
        return medal_icon;
    }

    public String getMz_level() {
        return mz_level;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getManager_status() {
        return manager_status;
    }
}
