package com.yr.userinfo.bean;

public class BackpackBean {
    private int id;
    private String animation;

    public int getId() {
        return id;
    }

    public String getAnimation() {
        return animation;
    }

}
