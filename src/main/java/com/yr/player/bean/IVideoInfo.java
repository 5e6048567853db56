package com.yr.player.bean;

/** The video a controller shows: its title and where it plays from. */
public interface IVideoInfo {
    String getVideoTitle();

    String getVideoPath();
}
