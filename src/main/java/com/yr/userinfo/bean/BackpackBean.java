/*
 * A backpack item with getters only. The adapters and BackpackDialog show the name, icon and
 * valid_time string as stored. They treat is_use equal to 1 as in use and every other value as not
 * in use.
 */
package com.yr.userinfo.bean;

public class BackpackBean {

    private int id;
    private String name;
    private String icon;
    private String animation;
    private String valid_time;
    private int is_use;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The SVGA animation's address.
     */
    public String getAnimation() {
        return animation;
    }

    public String getValid_time() {
        return valid_time;
    }

    /**
     * 1 while the item is in use.
     */
    public int getIs_use() {
        return is_use;
    }
}
