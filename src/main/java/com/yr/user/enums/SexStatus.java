/*
 * Profile-completion status with a single constant, code 1.
 */
package com.yr.user.enums;

/**
 * 完善信息状态枚举
 */
public enum SexStatus {
    HaveSelectSex(1, "已经选择性别");

    int type;
    String desc;

    SexStatus(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static SexStatus getInstanceByType(int type) {
        SexStatus[] statuses = SexStatus.values();
        for (SexStatus g : statuses) {
            if (g.getType() == type) {
                return g;
            }
        }
        // Any code other than 1 yields null, so callers must handle a null status.
        return null;
    }

    public int getType() {
        return type;
    }
}
