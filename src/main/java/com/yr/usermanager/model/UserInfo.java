/*
 * Carries the signed-in user's identity, credentials, profile and rank values as one mutable bean.
 * Only user id, phone number, authorization, access token and nickname have setters. Every other
 * field can get a value only through reflection, such as JSON parsing, and otherwise keeps its
 * Java default: false, 0 or null.
 */
package com.yr.usermanager.model;

import com.yr.user.enums.Gender;
import com.yr.user.enums.SexStatus;

/**
 * The signed-in user as the session keeps it (stored as JSON). The id is "" while nobody is
 * signed in.
 */
public class UserInfo {

    /**
     * Starts as the empty string so a new instance reads as nobody signed in, but an explicit null
     * in parsed input or a call to setUserId(null) can still make it null, which getUserId covers.
     */
    private String userId = "";
    private String phoneNumber;
    private String authorization;
    private String accessToken;
    private boolean goddess;
    private boolean liveGoddess;
    private SexStatus perfectInfoStatus;
    private Gender loginGender;
    private String avatar;
    private String nickname;
    private String user_medal;
    private int mz_level;
    private boolean isVip;
    private boolean isRecharge;
    private String user_grade;
    private String anchor_grade;
    private ChatFrame chat_frame;

    public String getUserId() {
        // Maps null to "" so callers can test for no user with isEmpty() and never receive null;
        // for example, after setUserId(null) this returns "".
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isGoddess() {
        return goddess;
    }

    public boolean isLiveGoddess() {
        return liveGoddess;
    }

    public SexStatus getPerfectInfoStatus() {
        return perfectInfoStatus;
    }

    public Gender getLoginGender() {
        return loginGender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_medal() {
        return user_medal;
    }

    public int getMz_level() {
        return mz_level;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public boolean getIsRecharge() {
        return isRecharge;
    }

    public String getUser_grade() {
        return user_grade;
    }

    public String getAnchor_grade() {
        return anchor_grade;
    }

    public ChatFrame getChat_frame() {
        return chat_frame;
    }
}
