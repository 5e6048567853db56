/*
 * Mutable holder of the sender fields a chat message carries: id, name, grade and roles as
 * strings, plus ChatFrame, ATUserInfoBean and ChatTagBean values, each with a plain getter and
 * setter.
 */
package com.yr.messagecenter.bean;

import com.yr.usermanager.model.ATUserInfoBean;
import com.yr.usermanager.model.ChatFrame;
import com.yr.usermanager.model.ChatTagBean;

/**
 * The sender details carried in a chat message's remote extension.
 */
public class IMUserInfoBean {

    /**
     * Kept as a String, while the search and match beans carry user ids as int.
     */
    private String miYueUserId;
    private String name;
    /**
     * The grade is stored as a String, not as a number.
     */
    private String miYuUserGrade;
    private String miYueUserRoles;
    private ChatFrame mChatFrame;
    private ATUserInfoBean mATUserInfoBean;
    private ChatTagBean mChatTagBean;

    public String getMiYueUserId() {
        return miYueUserId;
    }

    public void setMiYueUserId(String miYueUserId) {
        this.miYueUserId = miYueUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMiYuUserGrade() {
        return miYuUserGrade;
    }

    public void setMiYuUserGrade(String miYuUserGrade) {
        this.miYuUserGrade = miYuUserGrade;
    }

    public String getMiYueUserRoles() {
        return miYueUserRoles;
    }

    public void setMiYueUserRoles(String miYueUserRoles) {
        this.miYueUserRoles = miYueUserRoles;
    }

    /**
     * Getter and setter names keep the field's m prefix, so callers use getmChatFrame rather than
     * getChatFrame; the same holds for the two fields below.
     */
    public ChatFrame getmChatFrame() {
        return mChatFrame;
    }

    public void setmChatFrame(ChatFrame mChatFrame) {
        this.mChatFrame = mChatFrame;
    }

    public ATUserInfoBean getmATUserInfoBean() {
        return mATUserInfoBean;
    }

    public void setmATUserInfoBean(ATUserInfoBean mATUserInfoBean) {
        this.mATUserInfoBean = mATUserInfoBean;
    }

    public ChatTagBean getmChatTagBean() {
        return mChatTagBean;
    }

    public void setmChatTagBean(ChatTagBean mChatTagBean) {
        this.mChatTagBean = mChatTagBean;
    }
}
