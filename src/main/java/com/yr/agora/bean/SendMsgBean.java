/*
 * Filled through setters and read back through getters, with no constructor arguments, so every
 * field starts null. trumpetBean, userName and userId stay null unless they are set, so a reader
 * must check them before use. sendMsg is stored as given, with no trimming or length check.
 */
package com.yr.agora.bean;

/**
 * What the send-message dialog hands on: the text, the trumpet chosen and the @-user.
 */
public class SendMsgBean {

    private String sendMsg;
    private TrumpetBean trumpetBean;
    private String userName;
    private String userId;

    public String getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public TrumpetBean getTrumpetBean() {
        return trumpetBean;
    }

    public void setTrumpetBean(TrumpetBean trumpetBean) {
        this.trumpetBean = trumpetBean;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
