/*
 * A read-only snapshot of a PK. The two donor lists start as empty ArrayLists instead of null, but
 * a parser that writes those fields can still replace them, even with null. fighting and
 * pk_fighting are plain ints; for example, 300 against 120 puts uid's side ahead by 180.
 */
package com.yr.agora.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A running PK: uid's side (donor, fighting) against the other side (pk_donor, pk_fighting).
 */
public class RoomPKBean {

    private int pkId;
    private List<LiveRoomUserListInfo> donor = new ArrayList<>();
    private List<LiveRoomUserListInfo> pk_donor = new ArrayList<>();
    private int uid;
    private int fighting;
    private int pk_fighting;
    private int count_down;

    public int getPkId() {
        return pkId;
    }

    public List<LiveRoomUserListInfo> getDonor() {
        return donor;
    }

    public List<LiveRoomUserListInfo> getPk_donor() {
        return pk_donor;
    }

    public int getUid() {
        return uid;
    }

    public int getFighting() {
        return fighting;
    }

    public int getPk_fighting() {
        return pk_fighting;
    }

    public int getCount_down() {
        return count_down;
    }
}
