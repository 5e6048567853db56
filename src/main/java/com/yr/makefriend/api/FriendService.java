/*
 * Declares the HTTP endpoints behind FriendApi as Retrofit interface methods, each mapping a path
 * and its query or form parameters to an RxJava Observable of the parsed response wrapper. Paths
 * begin with a slash, so Retrofit resolves them against the host of the client's base URL rather
 * than appending them to any base path.
 */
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

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FriendService {
    @GET("/v1/home/focus-lists")
    Observable<BaseNewRespBean<GetRecommendBannerListRespBean>> getBanners();

    @GET("/v1/home/new-lists")
    Observable<BaseNewRespBean<GetNewUserListRespBean>> getNewUsers(@Query("page") long page);

    @GET("/v1/home/recommend-lists")
    Observable<BaseNewRespBean<GetRecommendUserListRespBean>> getRecommendUsers(@Query("page") long page);

    @GET("/v1/simple-position/pick-list")
    Observable<BaseNewRespBean<GetRecommendUserListRespBean>> getPickList(@Query("pid") int pid);

    @GET("/v1/simple-position/data-list")
    Observable<BaseNewRespBean<GetRecommendUserListRespBean>> getPositionUsers(@Query("page") long page, @Query("pid") String pid);

    @POST("/v1/home-page/follow")
    @FormUrlEncoded
    Observable<BaseRespBean> followUsers(@Field("to_user_id[]") int[] toUserIds);

    /**
     * Posts with no parameters and therefore needs no form annotation; the payload type is Void,
     * so callers can rely only on the wrapper itself.
     */
    @POST("/v1/task/rice-sign")
    Observable<BaseNewRespBean<Void>> signIn();

    @POST("/v1/dynamic/praise")
    @FormUrlEncoded
    Observable<BaseRespBean> praise(@Field("id") int id);

    @POST("/v1/dynamic/cancel-praise")
    @FormUrlEncoded
    Observable<BaseNewRespBean> cancelPraise(@Field("id") int id);

    @GET("/v1/home/do-match")
    Observable<BaseNewRespBean<MatchDataRespBean>> doMatch();

    @GET("/v1/home/search")
    Observable<BaseNewRespBean<GetSearchDataRespBean>> searchUsers(@Query("page") long page, @Query("name") String name);

    /**
     * Unlike searchUsers, this endpoint names the search text nickname, which is why FriendApi
     * maps its name argument onto this parameter when type is 1.
     */
    @GET("/v1/user/follow-list")
    Observable<BaseNewRespBean<GetSearchDataRespBean>> getFollowedUsers(@Query("page") long page, @Query("nickname") String name);

    @GET("/v1/follow/recommend-lists")
    Observable<BaseNewRespBean<FollowRecommendResult>> getFollowRecommend(@Query("page") long page);

    @GET("/v1/follow/main")
    Observable<BaseNewRespBean<FollowPageInfo>> getFollowInfo();

    /**
     * Same path as getFollowInfo; the only difference is the page query parameter.
     */
    @GET("/v1/follow/main")
    Observable<BaseNewRespBean<FollowPageInfo>> getFollowPage(@Query("page") long page);

    /**
     * Form-encoded POST carrying the uid as a string field.
     */
    @POST("/v1/live/anchor-recommend")
    @FormUrlEncoded
    Observable<BaseNewRespBean<GetAnchorStatusRespBean>> getAnchorStatus(@Field("uid") String uid);
}
