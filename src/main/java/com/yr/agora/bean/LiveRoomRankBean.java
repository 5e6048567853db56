package com.yr.agora.bean;

public class LiveRoomRankBean {
}
