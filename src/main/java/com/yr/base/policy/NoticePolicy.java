package com.yr.base.policy;

import java.util.HashMap;

/**
 * Whether notices and message notifications may be shown while this screen is shown.
 */
public interface NoticePolicy {
    boolean isAllowShowNotice(HashMap<String, String> extras);

    boolean isAllowShowMsgNotification(HashMap<String, String> extras);
}
