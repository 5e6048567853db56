/*
 * Built field by field through setters before an animation starts; no constructor takes arguments,
 * so any field left unset stays null or 0. Seven fields have setters but no getters here: sVagUrl,
 * userGrade, msgType, toname, lucky_get, fromImages and userAvatar. Outside code can read them
 * only by reflection.
 */
package com.yr.agora.bean;

/**
 * What one gift or entrance animation shows.
 */
public class GiftAnimationParamBean {

    private String sVagUrl;
    private int userGrade;
    private String userName;
    private String giftName;
    private String images_bg;
    private int msgType;
    /**
     * enter_type, images_bg and tip can be both set and read back, so whatever fills this object
     * can pass them on to the reader unchanged.
     */
    private int enter_type;
    private String imgUrl;
    private String tip;
    private String topContent;
    private String toname;
    /**
     * number is stored as given with no bound check, so a 0 or negative count is kept as it is.
     */
    private int number;
    private int lucky_get;
    private String fromImages;
    private String userAvatar;

    public void setsVagUrl(String sVagUrl) {
        this.sVagUrl = sVagUrl;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getImages_bg() {
        return images_bg;
    }

    public void setImages_bg(String images_bg) {
        this.images_bg = images_bg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getEnter_type() {
        return enter_type;
    }

    public void setEnter_type(int enter_type) {
        this.enter_type = enter_type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTopContent() {
        return topContent;
    }

    public void setTopContent(String topContent) {
        this.topContent = topContent;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setLucky_get(int lucky_get) {
        this.lucky_get = lucky_get;
    }

    public void setFromImages(String fromImages) {
        this.fromImages = fromImages;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
