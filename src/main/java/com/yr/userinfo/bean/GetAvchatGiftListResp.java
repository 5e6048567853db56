/*
 * Wraps the bag gift list. The getter returns the field itself, which is null if never set.
 */
package com.yr.userinfo.bean;

import java.util.List;

public class GetAvchatGiftListResp {

    private List<AvchatGiftData> user_bag_gift_lists;

    public List<AvchatGiftData> getUser_bag_gift_lists() {
        return user_bag_gift_lists;
    }
}
