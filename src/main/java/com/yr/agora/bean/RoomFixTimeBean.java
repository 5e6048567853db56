package com.yr.agora.bean;

/**
 * The server's remaining PK time in seconds.
 */
public class RoomFixTimeBean {

    private int count_down;

    public int getCount_down() {
        return count_down;
    }
}
