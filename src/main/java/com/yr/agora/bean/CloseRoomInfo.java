/*
 * Holds the figures of a closed room. Every field is read through a getter, and only closeInfo can
 * be set afterwards, so a caller can attach its own text to a parsed result.
 */
package com.yr.agora.bean;

public class CloseRoomInfo {
    private int credit;
    private int fans_num;
    private int online_num;
    private String duration;
    private String closeInfo;

    public int getCredit() {
        return credit;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getOnline_num() {
        return online_num;
    }

    public String getDuration() {
        return duration;
    }

    public String getCloseInfo() {
        return closeInfo;
    }

    public void setCloseInfo(String closeInfo) {
        this.closeInfo = closeInfo;
    }

}
