/*
 * Enumerates analytics event identifiers; it has a single constant.
 */
package com.yr.stats.event;

public enum EventId {
    jy_ss
}
