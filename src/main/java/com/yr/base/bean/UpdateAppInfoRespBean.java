package com.yr.base.bean;

public class UpdateAppInfoRespBean {
}
