/*
 * Pairs a public enabled flag with a public integer code.
 */
package com.yr.user.value;

/**
 * 标志
 */
public class Flags {
    public boolean enabled;
    public int code;

    public Flags(boolean enabled, int code) {
        this.enabled = enabled;
        this.code = code;
    }
}
