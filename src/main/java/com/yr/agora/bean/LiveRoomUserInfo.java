package com.yr.agora.bean;

public class LiveRoomUserInfo {
}
