package com.yr.usermanager.model;

import java.util.List;

/**
 * The app's start-up settings from the server. The rank configs are never null: one the server
 * did not send reads as closed.
 */
public class AppInitDataBean {

    private String yunXinChatRoomId;
    private RankConfig open_rank_wstar;
    private RankConfig open_rank_hour;
    private RankConfig open_rank_anchor;
    private int openLiveTask;
    private int open_live_recharge;
    private List<String> filter;

    public String getYunXinChatRoomId() {
        return yunXinChatRoomId;
    }

    public RankConfig getOpen_rank_wstar() {
        if (open_rank_wstar == null) {
            open_rank_wstar = new RankConfig();
        }
        return open_rank_wstar;
    }

    public RankConfig getOpen_rank_hour() {
        if (open_rank_hour == null) {
            open_rank_hour = new RankConfig();
        }
        return open_rank_hour;
    }

    public RankConfig getOpen_rank_anchor() {
        if (open_rank_anchor == null) {
            open_rank_anchor = new RankConfig();
        }
        return open_rank_anchor;
    }

    public int getOpenLiveTask() {
        return openLiveTask;
    }

    public int getOpen_live_recharge() {
        return open_live_recharge;
    }

    public List<String> getFilter() {
        return filter;
    }

    /** One rank list's switch (1 = open) and its H5 page. */
    public static class RankConfig {
        private int open_rank;
        private String h5_url;

        public int getOpen_rank() {
            return open_rank;
        }

        public String getH5_url() {
            return h5_url;
        }
    }
}
