/*
 * Declares no members at all, so an instance carries nothing.
 */
package com.yr.userinfo.bean;

public class EmptyBean {
}
