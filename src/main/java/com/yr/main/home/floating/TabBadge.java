/*
 * Pairs a bottom tab with a badge count. The count starts at 0, and setCount overwrites it with
 * any value, unchecked.
 */
package com.yr.main.home.floating;

import com.yr.main.home.contract.tab.MainTab;

public class TabBadge {
    private int count;
    private MainTab tab;

    public TabBadge(MainTab tab) {
        this.tab = tab;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MainTab getTab() {
        return tab;
    }

    public int getCount() {
        return count;
    }
}
