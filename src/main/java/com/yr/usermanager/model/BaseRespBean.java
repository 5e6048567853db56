package com.yr.usermanager.model;

/**
 * The server's reply envelope without data: {"code", "msg"}; code 200 is success. A subclass that
 * carries data declares its own data field.
 */
public class BaseRespBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}
