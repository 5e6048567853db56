// Stand-in for the NetEase IM SDK message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;

/**
 * Declares only a few of the SDK's methods.
 */
public interface IMMessage {
    String getSessionId();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    String getContent();

    String getAttachStr();

    long getTime();

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);
}
