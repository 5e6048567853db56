/*
 * Holds one int behind a getter and setter; the field is package-visible.
 */
package com.yr.user.value;

/**
 * Int值
 */
public class IntValue {
    int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
