/*
 * Wraps one public, mutable token string given at construction.
 */
package com.yr.user.value;

public class Token {
    public String value;

    public Token(String value) {
        this.value = value;
    }
}
