// Stand-in for the NetEase IM SDK chat-room message.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * A concrete class with a public constructor here; in the SDK, ChatRoomMessage is an interface
 * whose instances come from ChatRoomMessageBuilder.
 */
public class ChatRoomMessage implements IMMessage {

    private final String sessionId;
    private final String fromAccount;
    private final MsgTypeEnum msgType;
    private final String content;
    private final String attachStr;
    private final long time;
    private Map<String, Object> remoteExtension;

    public ChatRoomMessage(String sessionId, String fromAccount, MsgTypeEnum msgType, String content, String attachStr) {
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.msgType = msgType;
        this.content = content;
        this.attachStr = attachStr;
        this.time = System.currentTimeMillis();
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getAttachStr() {
        return attachStr;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
