/*
 * Mutable holder for one int count, which starts at 0.
 */
package com.yr.user.value;

/**
 * 计数器
 */
public class Counter {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
