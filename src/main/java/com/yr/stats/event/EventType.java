/*
 * Enumerates analytics event types; it has a single constant.
 */
package com.yr.stats.event;

public enum EventType {
    Page
}
