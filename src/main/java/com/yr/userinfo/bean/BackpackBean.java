package com.yr.userinfo.bean;

public class BackpackBean {
}
