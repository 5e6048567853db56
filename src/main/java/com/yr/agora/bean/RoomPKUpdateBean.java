/*
 * anchor_id is a String while RoomPKBean.uid is an int, so matching an update to a side needs a
 * conversion. donors starts as an empty list.
 */
package com.yr.agora.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One side's new PK score and donors.
 */
public class RoomPKUpdateBean {

    private List<LiveRoomUserListInfo> donors = new ArrayList<>();
    private String anchor_id;
    private int fighting;

    public List<LiveRoomUserListInfo> getDonors() {
        return donors;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public int getFighting() {
        return fighting;
    }
}
