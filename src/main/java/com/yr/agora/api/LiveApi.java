package com.yr.agora.api;

import com.yr.agora.bean.CloseRoomInfo;
import com.yr.agora.bean.EmptyBean;
import com.yr.agora.bean.LiveItemBean;
import com.yr.agora.bean.LiveManagerInfo;
import com.yr.agora.bean.LiveMatchUserInfo;
import com.yr.agora.bean.LiveRoomBannerBean;
import com.yr.agora.bean.LiveRoomInviteBean;
import com.yr.agora.bean.LiveRoomRankBean;
import com.yr.agora.bean.LiveRoomUserInfo;
import com.yr.agora.bean.LiveRoomUserListInfo;
import com.yr.agora.bean.TrumpetBean;
import com.yr.agora.bean.UserBlackInfo;
import com.yr.network.NetworkClient;
import com.yr.usermanager.model.BaseNewRespBean;

import java.util.List;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;
import l1IIII1lllIl.IlII1Il1111l.III1l111111.lllI1llIl1lIl.IlII1Il1111l_2;
import l1IIII1lllIl.IlII1Il1111l.ll1l1Il11lIIl.lllI1llIl1lIl_2;

/**
 * Static entry points for the live room screens over LiveRoomApi, chained like FriendApi: the
 * request runs on the io scheduler and the reply arrives on the main thread.
 */
public class LiveApi {

    private static LiveRoomApi getApiService() {
        return NetworkClient.getInstance().create(LiveRoomApi.class);
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<LiveRoomUserInfo>> getLiveRoomUserInfo(String recordId, String uid, String roomId) {
        return getApiService().getLiveRoomUserInfo(recordId, uid, roomId).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<LiveRoomRankBean>> getRankList(String anchorId, int page, int type) {
        return getApiService().getRankList(anchorId, page, type).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> useMedal(String id) {
        return getApiService().useMedal(id).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> receiveTaskReward(int taskId, int roomId) {
        return getApiService().getReceived(taskId, roomId).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Object>> sendTrumpet(int id, String msg, String roomId) {
        return getApiService().horn_use(id, msg, roomId).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<List<LiveRoomBannerBean>>> getLiveBanners(String uid) {
        return getApiService().bannerLists(uid).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<List<LiveRoomUserListInfo>>> getLiveRoomUserList(String recordId, int page, int behavior) {
        return getApiService().getLiveRoomUserList(recordId, page, behavior).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<EmptyBean>> mute(String recordId, int uid, int behavior) {
        return getApiService().mute(recordId, uid, behavior).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<List<LiveManagerInfo>>> liveManagerList(String roomId) {
        return getApiService().liveManagerList(roomId).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> setManager(long roomId, String uid, String behavior) {
        return getApiService().set_manager(roomId, uid, behavior).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<List<UserBlackInfo>>> getBlackList(int page) {
        return getApiService().getBlackList(page).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<EmptyBean>> userBlack(String uid, int behavior) {
        return getApiService().userBlack(uid, behavior).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<LiveItemBean>> start(String recordId) {
        return getApiService().start(recordId).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<CloseRoomInfo>> liveClose(String recordId, int closeResult) {
        return getApiService().liveClose(recordId, closeResult).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<List<TrumpetBean>>> getHornNum() {
        return getApiService().getHornNum().lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> connectStatus(int pkId, int status) {
        return getApiService().connectStatus(pkId, status).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> finish(int pkId) {
        return getApiService().finish(pkId).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> responseInvite(int pkId, int response) {
        return getApiService().responseInvite(pkId, response).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<LiveMatchUserInfo>> randPkUser() {
        return getApiService().randPkUser().lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<LiveRoomInviteBean>> invite(String toUid, int type, int anchorType) {
        return getApiService().invite(toUid, type, anchorType).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }
}
