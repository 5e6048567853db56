package com.yr.makefriend.api;

import com.yr.makefriend.bean.FollowPageInfo;
import com.yr.makefriend.bean.FollowRecommendResult;
import com.yr.makefriend.bean.GetNewUserListRespBean;
import com.yr.makefriend.bean.GetRecommendBannerListRespBean;
import com.yr.makefriend.bean.GetRecommendUserListRespBean;
import com.yr.makefriend.bean.GetSearchDataRespBean;
import com.yr.makefriend.bean.MatchDataRespBean;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;
import com.yr.usermanager.model.GetAnchorStatusRespBean;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;

import lIll1Ill11I1.I11II1llllII.I1IIll1I1Il;
import lIll1Ill11I1.I11II1llllII.II1Ill1l1III_2;
import lIll1Ill11I1.I11II1llllII.lI1IIIlIII1_2;
import lIll1Ill11I1.I11II1llllII.lIll1IIlII;
import lIll1Ill11I1.I11II1llllII.lIll1l1II1_2;

/**
 * Each annotation string on a method is the request path, and the quoted names on parameters are
 * the field names sent with the request. Renaming a Java parameter changes nothing in the request,
 * but editing a quoted name does.
 */
public interface FriendService {
    @II1Ill1l1III_2("/v1/home/focus-lists")
    I1lIlI1lll1lI<BaseNewRespBean<GetRecommendBannerListRespBean>> getBanners();

    @II1Ill1l1III_2("/v1/home/new-lists")
    I1lIlI1lll1lI<BaseNewRespBean<GetNewUserListRespBean>> getNewUsers(@lIll1IIlII("page") long page);

    @II1Ill1l1III_2("/v1/home/recommend-lists")
    I1lIlI1lll1lI<BaseNewRespBean<GetRecommendUserListRespBean>> getRecommendUsers(@lIll1IIlII("page") long page);

    @II1Ill1l1III_2("/v1/simple-position/pick-list")
    I1lIlI1lll1lI<BaseNewRespBean<GetRecommendUserListRespBean>> getPickList(@lIll1IIlII("pid") int pid);

    @II1Ill1l1III_2("/v1/simple-position/data-list")
    I1lIlI1lll1lI<BaseNewRespBean<GetRecommendUserListRespBean>> getPositionUsers(@lIll1IIlII("page") long page, @lIll1IIlII("pid") String pid);

    @I1IIll1I1Il("/v1/home-page/follow")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseRespBean> followUsers(@lIll1l1II1_2("to_user_id[]") int[] toUserIds);

    @I1IIll1I1Il("/v1/task/rice-sign")
    I1lIlI1lll1lI<BaseNewRespBean<Void>> signIn();

    @I1IIll1I1Il("/v1/dynamic/praise")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseRespBean> praise(@lIll1l1II1_2("id") int id);

    @I1IIll1I1Il("/v1/dynamic/cancel-praise")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseNewRespBean> cancelPraise(@lIll1l1II1_2("id") int id);

    @II1Ill1l1III_2("/v1/home/do-match")
    I1lIlI1lll1lI<BaseNewRespBean<MatchDataRespBean>> doMatch();

    @II1Ill1l1III_2("/v1/home/search")
    I1lIlI1lll1lI<BaseNewRespBean<GetSearchDataRespBean>> searchUsers(@lIll1IIlII("page") long page, @lIll1IIlII("name") String name);

    /**
     * The caller's name is sent as "nickname" here but as "name" by searchUsers, so the two
     * lookups are not interchangeable.
     */
    @II1Ill1l1III_2("/v1/user/follow-list")
    I1lIlI1lll1lI<BaseNewRespBean<GetSearchDataRespBean>> getFollowedUsers(@lIll1IIlII("page") long page, @lIll1IIlII("nickname") String name);

    @II1Ill1l1III_2("/v1/follow/recommend-lists")
    I1lIlI1lll1lI<BaseNewRespBean<FollowRecommendResult>> getFollowRecommend(@lIll1IIlII("page") long page);

    /**
     * Shares its path with getFollowPage. The only difference is whether a page value is sent.
     */
    @II1Ill1l1III_2("/v1/follow/main")
    I1lIlI1lll1lI<BaseNewRespBean<FollowPageInfo>> getFollowInfo();

    @II1Ill1l1III_2("/v1/follow/main")
    I1lIlI1lll1lI<BaseNewRespBean<FollowPageInfo>> getFollowPage(@lIll1IIlII("page") long page);

    @I1IIll1I1Il("/v1/live/anchor-recommend")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseNewRespBean<GetAnchorStatusRespBean>> getAnchorStatus(@lIll1l1II1_2("uid") String uid);
}
