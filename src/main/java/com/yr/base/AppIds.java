/*
 * Holds the WeChat, QQ and WeChat mini-program app identifiers and secret as public, reassignable
 * static strings.
 */
package com.yr.base;

/**
 * App ID
 */
public class AppIds {
    /***********************Wechat *******************/
    public static String wxAppId = "YOUR_WX_APP_ID";

    public static String wxAppSecret = "YOUR_WX_APP_SECRET";

    public static String qqAppId = "YOUR_QQ_APP_ID";

    /**
     * 小程序id
     */
    public static String wxMiniAppId ="YOUR_WX_MINI_APP_ID";
}
