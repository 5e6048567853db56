package com.yr.messagecenter.bean.resp;

/**
 * Answer to a sent gift: the new balance text, and for a bag gift its id and the count left.
 */
public class SendGiftResp {

    private String balance;
    private int gift_id;
    private int gift_num;

    public String getBalance() {
        return balance;
    }

    public int getGift_id() {
        return gift_id;
    }

    public int getGift_num() {
        return gift_num;
    }
}
