package com.yr.base.live;

import java.util.HashMap;

/** A screen that decides whether a live-room invitation may show over it. */
public interface LiveInviteChecker {
    boolean isAllowShowLiveInvite(HashMap<String, String> map);
}
