package com.yr.agora.event;

/**
 * The user followed (true) or unfollowed (false) the room's anchor.
 */
public class FollowChangeEvent {

    private final boolean follow;

    public FollowChangeEvent(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }
}
