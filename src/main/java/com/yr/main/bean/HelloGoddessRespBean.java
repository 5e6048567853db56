/*
 * Response type whose nested DataBean declares no fields either.
 */
package com.yr.main.bean;

public class HelloGoddessRespBean {

    public static class DataBean {
    }
}
