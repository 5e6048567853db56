/*
 * Lists the sources a link can come from, each with an integer code from 1 to 8 and a description.
 */
package com.yr.user.enums;

/**
 * 链接来源
 */
public enum OriginType {
    ORIGIN_BY_HOME(1, "链接来自首页交友"),
    ORIGIN_BY_DISCOVER(2, "链接来自广场"),
    ORIGIN_BY_PRIVATE_VIDEO(3, "链接来自私房视频"),
    ORIGIN_BY_PRIVATE_PHOTO(4, "链接来自私房照片"),
    ORIGIN_BY_PERSONAL(5, "链接来自个人主页"),
    ORIGIN_BY_MESSAGE(6, "链接来自聊天、视频通话"),
    ORIGIN_BY_USERINFO(7, "链接来自个人中心"),
    ORIGIN_BY_LiveList(8, "链接来自直播列表");

    private int type;
    private String desc;

    OriginType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static OriginType getInstance(int type) {
        // Scans all constants and returns the match, or null when no code matches, for example 0
        // or 9; codes are unique, so at most one constant matches.
        OriginType r = null;
        for (OriginType originType : OriginType.values()) {
            if (originType.type == type) {
                r = originType;
            }
        }
        return r;
    }

    public int getType() {
        return type;
    }
}
