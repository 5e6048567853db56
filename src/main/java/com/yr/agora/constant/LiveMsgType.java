package com.yr.agora.constant;

/**
 * Custom chat-room message codes the live room lists in its chat (same codes as
 * com.netease.nim.uikit.dict.CustomerNotificationMsgType).
 */
public enum LiveMsgType {
    LIVE_GIFT(3),
    LIVE_FOLLOW(4),
    LIVE_GIFT_BOX(8),
    LIVE_TREASURE_BOX(9),
    LIVE_LUCK_TURNTABLE_NEW(10),
    ROOM_TOAST_SEND_GIFT_ALL(11),
    ROOM_TOAST_GIFT_BOX_ALL(12),
    ROOM_TOAST_TREASURE_BOX_ALL(13),
    ROOM_TOAST_LUCK_GAME_ALL(14);

    private final int value;

    LiveMsgType(int value) {
        this.value = value;
    }

    /** The type of a msg_type code, or null for a code the chat does not list. */
    public static LiveMsgType getInstance(int msgType) {
        for (LiveMsgType type : values()) {
            if (type.value == msgType) {
                return type;
            }
        }
        return null;
    }
}
