package com.yr.privatemodule.bean;

public class FloatingInfoRespBean {

    public static class DataBean {
    }
}
