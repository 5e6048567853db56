// Stand-in for the video player SDK's live-play settings: it takes the values it is given.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setEnableMessage(boolean enable) {
    }

    public void setAutoAdjustCacheTime(boolean auto) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setCacheTime(float seconds) {
    }
}
