/*
 * A prop entry with getters only. Its int count is shown by BackpackPropAdapter as x followed by
 * the number.
 */
package com.yr.userinfo.bean;

public class BackPackPropItemBean {

    private String name;
    private String icon;
    private int num;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getNum() {
        return num;
    }
}
