/*
 * A read-only trumpet entry with id, name and num; id has the int type that LiveApi.sendTrumpet
 * takes as its first argument.
 */
package com.yr.agora.bean;

public class TrumpetBean {
    private int id;
    private String name;
    private int num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

}
