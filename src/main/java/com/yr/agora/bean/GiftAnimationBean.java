/*
 * Has only getters and no constructor with arguments, so its fields are filled by reflection, as a
 * JSON parser does. Fields missing from the data stay null or 0.
 */
package com.yr.agora.bean;

/**
 * A gift message's attachment, as the animation reads it.
 */
public class GiftAnimationBean {

    private String gift_animation;
    private String gift_images;
    private int gold;
    private String gold_name;
    private String user_nickname;
    private String to_user_nickname;
    private int gift_num;
    /**
     * lucky_get and gift_num stay 0 when the data leaves them out, and a reader cannot tell that
     * apart from a real 0.
     */
    private int lucky_get;
    private String from_gift_images;
    private int msg_type;
    private String gift_name;
    private String user_avatar;

    public String getGift_animation() {
        return gift_animation;
    }

    public String getGift_images() {
        return gift_images;
    }

    public int getGold() {
        return gold;
    }

    public String getGold_name() {
        return gold_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public int getGift_num() {
        return gift_num;
    }

    public int getLucky_get() {
        return lucky_get;
    }

    public String getFrom_gift_images() {
        return from_gift_images;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }
}
