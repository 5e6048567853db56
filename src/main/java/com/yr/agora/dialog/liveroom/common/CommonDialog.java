package com.yr.agora.dialog.liveroom.common;

/**
 * Shared parts of the live room's dialogs.
 */
public class CommonDialog {

    /** What a dialog hands its data on to. */
    public enum DialogTarget {
        /** The data is a user id whose card is opened. */
        USER_CARD
    }
}
