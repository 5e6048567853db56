package com.yr.messagecenter.bean;

import java.util.List;

/**
 * One gift of the gift sheet: a shop gift (price) or a bag gift (gift_num left). Gifts of type "3"
 * may only be sent in a live room.
 */
public class AvchatGiftData {

    private int gift_id;
    private String gift_name;
    private String gift_icon;
    private String gift_price;
    private String gift_type;
    private String gift_num;
    private List<Quantities> quantities;

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public String getGift_price() {
        return gift_price;
    }

    public String getGift_type() {
        return gift_type;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public List<Quantities> getQuantities() {
        return quantities;
    }

    /**
     * A preset count of the quantity picker, with its label.
     */
    public static class Quantities {
        private String num;
        private String name;

        public String getNum() {
            return num;
        }

        public String getName() {
            return name;
        }
    }
}
