package com.yr.base.policy;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * A screen that handles the chat-room messages it is handed.
 */
public interface MsgListener {
    void handleChatMessage(ChatRoomMessage message);
}
