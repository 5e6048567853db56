// Stand-in for the IM UI kit's custom chat-room notification codes (same codes as com.yr.agora.constant.LiveMsgType).
package com.netease.nim.uikit.dict;

public enum CustomerNotificationMsgType {
    LIVE_JOIN(1),
    LIVE_LEAVE(2),
    LIVE_GIFT(3),
    LIVE_FOLLOW(4),
    LIVE_REFRESH(5),
    LIVE_WARN_OR_ILLEGAL(6),
    LIVE_FLOAT_WINDOW(7),
    LIVE_GIFT_BOX(8),
    LIVE_TREASURE_BOX(9),
    LIVE_LUCK_TURNTABLE_NEW(10),
    ROOM_TOAST_SEND_GIFT_ALL(11),
    ROOM_TOAST_GIFT_BOX_ALL(12),
    ROOM_TOAST_TREASURE_BOX_ALL(13),
    ROOM_TOAST_LUCK_GAME_ALL(14),
    ROOM_TOAST_TRUMPET_HTML(15),
    LIVE_PK_PREPARE(20),
    LIVE_PK_START(21),
    LIVE_PK_UPDATE(22),
    LIVE_PK_CRITICAL(23),
    LIVE_PK_FIX_TIME(24),
    LIVE_PK_RESULT(25),
    LIVE_PK_FINISH(26),
    LIVE_PK_CONNECT_ERROR(27),
    LIVE_PK_GIFT_LIMIT(28);

    private final int value;

    CustomerNotificationMsgType(int value) {
        this.value = value;
    }

    /** The type of a msg_type code, or null for an unknown code. */
    public static CustomerNotificationMsgType getInstance(int msgType) {
        for (CustomerNotificationMsgType type : values()) {
            if (type.value == msgType) {
                return type;
            }
        }
        return null;
    }
}
