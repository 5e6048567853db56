package com.yr.usermanager.model;

/**
 * The user a chat message is addressed to (@-mention).
 */
public class ATUserInfoBean {

    private String nickName;
    private String userId;

    public ATUserInfoBean(String nickName, String userId) {
        this.nickName = nickName;
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }
}
