/*
 * Wraps one public, mutable int set at construction.
 */
package com.yr.user.value;

/**
 * 一个盒子
 */
public class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
