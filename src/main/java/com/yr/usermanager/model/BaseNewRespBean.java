package com.yr.usermanager.model;

/**
 * The server's reply envelope {"code", "msg", "data"}; code 200 is success.
 */
public class BaseNewRespBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
