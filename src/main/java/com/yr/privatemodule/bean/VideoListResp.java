/*
 * Declares an empty response class whose only member is an empty nested item class.
 */
package com.yr.privatemodule.bean;

public class VideoListResp {

    public static class MovieListItemData {
    }
}
