/*
 * The outer class and its nested item class both declare no members.
 */
package com.yr.userinfo.bean;

public class BlackListResBean {

    public static class BlackListItemBean {
    }
}
