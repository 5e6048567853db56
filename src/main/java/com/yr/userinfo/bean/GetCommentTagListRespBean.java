/*
 * The outer class and its nested TagBean both declare no members.
 */
package com.yr.userinfo.bean;

public class GetCommentTagListRespBean {

    public static class TagBean {
    }
}
