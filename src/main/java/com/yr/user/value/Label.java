/*
 * Wraps one public, mutable text string set at construction.
 */
package com.yr.user.value;

/**
 * 标签
 */
public class Label {
    public String text;

    public Label(String text) {
        this.text = text;
    }
}
