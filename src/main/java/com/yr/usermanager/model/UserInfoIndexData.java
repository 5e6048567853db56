/*
 * Read-only holder of a user's id, nickname and mobile number; with no setters, values arrive only
 * through reflection.
 */
package com.yr.usermanager.model;

public class UserInfoIndexData {
    private String user_id;
    private String nickname;
    private String mobile;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

}
