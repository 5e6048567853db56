package com.yr.stats;

import com.yr.stats.event.EventId;
import com.yr.stats.event.EventType;
import com.yr.tool.Logger;

/**
 * Analytics events; here they go to the app's log.
 */
public class StatsHelper {

    public static void onEvent(EventType type, EventId id) {
        Logger.log("stats event " + type + " " + id);
    }
}
