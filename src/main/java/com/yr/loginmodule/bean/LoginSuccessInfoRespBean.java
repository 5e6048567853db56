/*
 * Read-only holder of a successful login reply; LoginDialog copies its user id, nickname, mobile
 * and both tokens into the session's UserInfo.
 */
package com.yr.loginmodule.bean;

public class LoginSuccessInfoRespBean {
    private String user_id;
    private String nickname;
    /**
     * May be empty, in which case LoginDialog keeps the number the user typed.
     */
    private String mobile;
    private String authorization;
    private String access_token;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getAccess_token() {
        return access_token;
    }

}
