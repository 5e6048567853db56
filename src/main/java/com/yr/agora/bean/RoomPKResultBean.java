package com.yr.agora.bean;

/**
 * A PK result: winner (0 = draw), MVP row, punish time and punish mode.
 */
public class RoomPKResultBean {

    private int win_uid;
    private int mvp;
    private int count_down;
    private int punish;

    public int getWin_uid() {
        return win_uid;
    }

    public int getMvp() {
        return mvp;
    }

    public int getCount_down() {
        return count_down;
    }

    public int getPunish() {
        return punish;
    }
}
