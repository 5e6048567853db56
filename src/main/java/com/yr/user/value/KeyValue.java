/*
 * Pairs a name with a value string; the fields are public, so the getters are not the only way to
 * read or change them.
 */
package com.yr.user.value;

/**
 * 键值对
 */
public class KeyValue {
    public String name;
    public String value;

    public KeyValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
