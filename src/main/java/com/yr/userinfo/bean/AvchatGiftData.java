/*
 * A holder with getters only and snake_case field names. The count is kept as a String, so
 * GiftListAdapter prints it exactly as stored.
 */
package com.yr.userinfo.bean;

/**
 * A gift in the user's bag.
 */
public class AvchatGiftData {

    private String gift_name;
    private String gift_icon;
    private String gift_num;

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public String getGift_num() {
        return gift_num;
    }
}
