// Stand-in for the video player SDK's live-play settings: it keeps the values it is given.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    boolean enableMessage;
    boolean autoAdjustCacheTime = true;
    float minAutoAdjustCacheTime = 1;
    float maxAutoAdjustCacheTime = 5;
    float cacheTime = 5;

    public void setEnableMessage(boolean enable) {
        enableMessage = enable;
    }

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setCacheTime(float seconds) {
        cacheTime = seconds;
    }
}
