package com.yr.userinfo.bean;

public class GetCallListsItemResp {

    public static class CallListsItem {
    }
}
