package com.yr.player.util;

/**
 * Tells a live stream url from a video file url. The players start live streams as RTMP, so only
 * rtmp:// urls count as live.
 */
public class PlayUrlUtil {

    public static boolean isLiveUrl(String url) {
        return url != null && url.trim().toLowerCase().startsWith("rtmp://");
    }
}
