// Stand-in for the video player SDK's on-demand play settings: it takes the values it is given.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int count) {
    }
}
