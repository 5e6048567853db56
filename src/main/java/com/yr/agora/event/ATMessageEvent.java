package com.yr.agora.event;

/**
 * Asks the live room to address a chat message to a user (@-mention).
 */
public class ATMessageEvent {

    private final String atNickname;
    private final String atUserId;

    public ATMessageEvent(String atNickname, String atUserId) {
        this.atNickname = atNickname;
        this.atUserId = atUserId;
    }

    public String getAtNickname() {
        return atNickname;
    }

    public String getAtUserId() {
        return atUserId;
    }
}
