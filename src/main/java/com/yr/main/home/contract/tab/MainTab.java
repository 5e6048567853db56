/*
 * Defines the four bottom tabs. Each tab pairs a server type key with a display name and selected
 * and unselected icon resources. getInstanceByType maps a type string back to its tab.
 */
package com.yr.main.home.contract.tab;

import com.frmi.imrf.R;

public enum MainTab {

    Home("INDEX", "首页", R.drawable.main_ic_bottom_home_selected, R.mipmap.main_ic_bottom_home_unselect),//首页
    Live("LIVE", "直播", R.drawable.main_ic_bottom_live_selected, R.mipmap.main_ic_bottom_live_unselect),//直播
    Message("MESSAGE", "消息", R.drawable.main_ic_bottom_message_selected, R.mipmap.main_ic_bottom_message_unselect),//消息
    Personal("MINE", "我的", R.drawable.main_ic_bottom_personal_selected, R.mipmap.main_ic_bottom_personal_unselect),//我的
    ;

    /**
     * Key matched by getInstanceByType, for example "MESSAGE" for the Message tab.
     */
    private String type;
    /** 名称 */
    private String name;
    /** 选中时的图片 */
    private int selectImageResId;
    /** 未选中时的图片 */
    private int unSelectImageResId;

    MainTab(String type, String name, int selectImageResId, int unSelectImageResId) {
        this.type = type;
        this.name = name;
        this.selectImageResId = selectImageResId;
        this.unSelectImageResId = unSelectImageResId;
    }

    /**
     * Scans the tabs in declaration order with a case-sensitive equals, so "message" finds
     * nothing. An unknown or null type returns null, so callers must check the result.
     */
    public static MainTab getInstanceByType(String type) {
        for (MainTab tab: values()) {
            if (tab.getType().equals(type))
                return tab;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getSelectImageResId() {
        return selectImageResId;
    }

    public String getType() {
        return type;
    }

    public int getUnSelectImageResId() {
        return unSelectImageResId;
    }
}
