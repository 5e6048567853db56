/*
 * Built empty and filled through setters, so every field starts null or 0, and an entity whose
 * type is never set counts as type 0. Most fields have both a getter and a setter, but chat_frame,
 * receiveId, pkUserName and pkUserId have only setters, so this class offers no way to read them
 * back.
 */
package com.yr.agora.bean;

import com.yr.usermanager.model.ATUserInfoBean;
import com.yr.usermanager.model.ChatFrame;
import com.yr.usermanager.model.ChatTagBean;

/**
 * One row of the live-room chat. Types: 0 user text, 1 system notice, 2 lottery prize, 4 gift, 5 follow, 6 gift box, 7 treasure box, 8 PK start.
 */
public class YRChatEntity {

    private String senderName;
    private String content;
    /**
     * setType does no check, so a value outside the listed codes is stored unchanged.
     */
    private int type;
    /**
     * user_grade is a String here while the other room beans hold user_grade as an int, so a
     * caller converts it when copying.
     */
    private String user_grade;
    private String user_roles;
    private String accountId;
    private ChatFrame chat_frame;
    /**
     * chat_tag and at_userInfo_bean are objects that stay null unless they are set.
     */
    private ChatTagBean chat_tag;
    private ATUserInfoBean at_userInfo_bean;
    private String receiveName;
    private String receiveId;
    private String gift_name;
    private String pkUserName;
    private String pkUserId;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_grade() {
        return user_grade;
    }

    public void setUser_grade(String user_grade) {
        this.user_grade = user_grade;
    }

    public String getUser_roles() {
        return user_roles;
    }

    public void setUser_roles(String user_roles) {
        this.user_roles = user_roles;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setChat_frame(ChatFrame chat_frame) {
        this.chat_frame = chat_frame;
    }

    public ChatTagBean getChat_tag() {
        return chat_tag;
    }

    public void setChat_tag(ChatTagBean chat_tag) {
        this.chat_tag = chat_tag;
    }

    public ATUserInfoBean getAt_userInfo_bean() {
        return at_userInfo_bean;
    }

    public void setAt_userInfo_bean(ATUserInfoBean at_userInfo_bean) {
        this.at_userInfo_bean = at_userInfo_bean;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setPkUserName(String pkUserName) {
        this.pkUserName = pkUserName;
    }

    public void setPkUserId(String pkUserId) {
        this.pkUserId = pkUserId;
    }
}
