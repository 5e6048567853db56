package com.yr.base.policy;

import java.util.HashMap;

/**
 * Whether an incoming video-chat call may reach the user while this screen is shown.
 */
public interface ChatRoomPolicy {
    boolean isAllowCallVideoChat(HashMap<String, String> extras);
}
