package com.yr.makefriend.api;

import com.yr.makefriend.bean.FollowPageInfo;
import com.yr.makefriend.bean.FollowRecommendResult;
import com.yr.makefriend.bean.GetNewUserListRespBean;
import com.yr.makefriend.bean.GetRecommendBannerListRespBean;
import com.yr.makefriend.bean.GetRecommendUserListRespBean;
import com.yr.makefriend.bean.GetSearchDataRespBean;
import com.yr.makefriend.bean.MatchDataRespBean;
import com.yr.network.NetworkClient;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;
import com.yr.usermanager.model.GetAnchorStatusRespBean;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;
import l1IIII1lllIl.IlII1Il1111l.III1l111111.lllI1llIl1lIl.IlII1Il1111l_2;
import l1IIII1lllIl.IlII1Il1111l.ll1l1Il11lIIl.lllI1llIl1lIl_2;

/**
 * Static entry points for the friend screens. Every method gets a service from getApiService and
 * applies the same two chained calls to the result, so a new endpoint should copy that chain in
 * the same order to behave like the others.
 */
public class FriendApi {
    /**
     * Looked up on every call rather than kept in a field, so each request uses whatever
     * NetworkClient.getInstance() returns at that moment.
     */
    private static FriendService getApiService() {
        return NetworkClient.getInstance()
                .create(FriendService.class);
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<GetRecommendBannerListRespBean>> getBanners() {
        return getApiService().getBanners().lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<GetNewUserListRespBean>> getNewUsers(long page) {
        return getApiService().getNewUsers(page).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<GetRecommendUserListRespBean>> getRecommendUsers(long page) {
        return getApiService().getRecommendUsers(page).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<GetRecommendUserListRespBean>> getPickList(int pid) {
        return getApiService().getPickList(pid).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    /**
     * pid is a String here but an int in getPickList, so a caller holding a numeric id must
     * convert it before calling this method.
     */
    public static I1lIlI1lll1lI<BaseNewRespBean<GetRecommendUserListRespBean>> getPositionUsers(long page, String pid) {
        return getApiService().getPositionUsers(page, pid).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseRespBean> followUsers(int[] toUserIds) {
        return getApiService().followUsers(toUserIds).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> signIn() {
        return getApiService().signIn().lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<FollowRecommendResult>> getFollowRecommend(long page) {
        return getApiService().getFollowRecommend(page).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl()).IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    /**
     * Uses the same path as getFollowPage but sends no page value. Use getFollowPage when a
     * specific page is needed.
     */
    public static I1lIlI1lll1lI<BaseNewRespBean<FollowPageInfo>> getFollowInfo() {
        return getApiService().getFollowInfo()
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<FollowPageInfo>> getFollowPage(long page) {
        return getApiService().getFollowPage(page)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseRespBean> praise(int id) {
        return getApiService().praise(id)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean> cancelPraise(int id) {
        return getApiService().cancelPraise(id)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<MatchDataRespBean>> doMatch() {
        return getApiService().doMatch()
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    /**
     * Only type 1 reads the follow list, where name is matched against nicknames. Every other type
     * value, including 0 or negatives, falls through to the general user search.
     */
    public static I1lIlI1lll1lI<BaseNewRespBean<GetSearchDataRespBean>> searchUsers(long page, String name,
                                                                              int type) {
        if (type == 1) { //关注查询
            return getApiService().getFollowedUsers(page, name).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                    .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
        }

        return getApiService().searchUsers(page, name).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<GetAnchorStatusRespBean>> getAnchorStatus(String uid){
        return getApiService().getAnchorStatus(uid)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }
}
