/*
 * Gender choices with integer codes 0 to 2 and descriptions; getInstanceByType maps a code back to
 * its constant.
 */
package com.yr.user.enums;

/**
 * 用户性别枚举
 */
public enum Gender {
    UnSelect(0, "未选择性别"),
    Man(1, "男"),
    WuMan(2, "女");

    int type;
    String desc;

    Gender(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static Gender getInstanceByType(int type) {
        Gender[] genders = Gender.values();
        for (Gender g : genders) {
            if (g.getType() == type) {
                return g;
            }
        }
        // Unknown codes such as 5 fall back to UnSelect rather than null.
        return Gender.UnSelect;
    }

    public int getType() {
        return type;
    }
}
