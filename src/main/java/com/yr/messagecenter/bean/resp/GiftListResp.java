package com.yr.messagecenter.bean.resp;

import com.yr.messagecenter.bean.AvchatGiftData;

import java.util.List;

/**
 * The gift sheet's data: the balance text, the shop gifts and the gifts in the user's bag.
 */
public class GiftListResp {

    private String balance_text;
    private List<AvchatGiftData> gift_lists;
    private List<AvchatGiftData> user_bag_gift_lists;

    public String getBalance_text() {
        return balance_text;
    }

    public void setBalance_text(String balance_text) {
        this.balance_text = balance_text;
    }

    public List<AvchatGiftData> getGift_lists() {
        return gift_lists;
    }

    public List<AvchatGiftData> getUser_bag_gift_lists() {
        return user_bag_gift_lists;
    }
}
