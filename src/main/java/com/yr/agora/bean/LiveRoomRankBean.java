/*
 * A ranking page plus user_rank, a single row held apart from rank_list but of the same type.
 */
package com.yr.agora.bean;

import java.util.List;

public class LiveRoomRankBean {
    private LiveRoomUserListInfo user_rank;
    private List<LiveRoomUserListInfo> rank_list;

    public LiveRoomUserListInfo getUser_rank() {
        return user_rank;
    }

    public List<LiveRoomUserListInfo> getRank_list() {
        return rank_list;
    }

}
