// Stand-in for the NetEase IM SDK client: hands out the chat-room service stand-ins.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRooms;

public class NIMClient {

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == ChatRoomService.class) {
            return (T) ChatRooms.get().service();
        }
        if (clazz == ChatRoomServiceObserver.class) {
            return (T) ChatRooms.get().observer();
        }
        throw new IllegalArgumentException("no stand-in for " + clazz.getName());
    }
}
