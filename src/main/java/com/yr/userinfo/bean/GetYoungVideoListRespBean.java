/*
 * The outer class and its nested VideoList both declare no members.
 */
package com.yr.userinfo.bean;

public class GetYoungVideoListRespBean {

    public static class VideoList {
    }
}
