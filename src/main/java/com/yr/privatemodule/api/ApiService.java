package com.yr.privatemodule.api;

import com.yr.privatemodule.bean.AnchorRecommendationData;
import com.yr.privatemodule.bean.CommentInfo;
import com.yr.privatemodule.bean.FloatingInfoRespBean;
import com.yr.privatemodule.bean.GetNearbyListRespBean;
import com.yr.privatemodule.bean.ImageInfoData;
import com.yr.privatemodule.bean.MovieInfoData;
import com.yr.privatemodule.bean.RecommendInfoResp;
import com.yr.privatemodule.bean.VideoListResp;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;
import com.yr.usermanager.model.GetAnchorStatusRespBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoint declarations use two pairings. GET methods take their arguments through
 * @Query. POST methods carry @FormUrlEncoded and take their arguments through
 * @Field. A new endpoint should follow one of these pairings, and parameter names must match
 * the server's field names exactly, for example post_id and to_uid.
 */
public interface ApiService {


    /**
     * 主播推荐
     */
    @POST("/v1/live/anchor-recommend")
    @FormUrlEncoded
    Observable<BaseNewRespBean<GetAnchorStatusRespBean>> getAnchorStatus(
            @Field("uid") String uid
    );

    /**
     * 获取浮窗信息
     */
    @GET("/v1/simple-position/home-floating-window")
    Observable<BaseNewRespBean<FloatingInfoRespBean.DataBean>> getFloatingInfo();

    /**
     * 首页 附近的人
     */
    @GET("/v1/home/nearby-lists")
    Observable<BaseNewRespBean<GetNearbyListRespBean>> getNearbyList(
            @Query("page") long page
    );

    /**
     * 主播推荐
     */
    @GET("/v1/private/recommend")
    Observable<BaseNewRespBean<AnchorRecommendationData>> getRecommendation();



    /**
     * 获取电影列表
     */
    @GET("/v1/movie/list")
    Observable<BaseNewRespBean<List<VideoListResp.MovieListItemData>>> getMovieList(
            @Query("page") long page
    );

    /**
     * 获取推荐视频/相片列表
     */
    @GET("/v1/private/media")
    Observable<BaseNewRespBean<RecommendInfoResp>> getMediaList(
            @Query("page") long page
    );

    /***
     * 电影信息
     */
    @GET("/v1/movie/info")
    Observable<BaseNewRespBean<MovieInfoData>> getMovieInfo(
            @Query("movie_id") int movie_id
    );

    /***
     * 相册信息
     */
    @GET("/v1/album/info")
    Observable<BaseNewRespBean<ImageInfoData>> getAlbumInfo(
            @Query("album_id") int album_id
    );

    /***
     * 动态评论列表
     */
    @GET("/v1/dynamic/comment-list")
    Observable<BaseNewRespBean<List<CommentInfo>>> getDynamicCommentList(
            @Query("page") int page
            , @Query("post_id") int postId
    );

    /***
     * 短视频评论列表
     */
    @GET("/v1/small-video/comment-list")
    Observable<BaseNewRespBean<List<CommentInfo>>> getSmallVideoCommentList(
            @Query("page") int page
            , @Query("post_id") int postId
    );


    /**
     * 短视频创建评论
     */
    @POST("/v1/small-video/create-comment")
    @FormUrlEncoded
    Observable<BaseNewRespBean> createSmallVideoComment(
            @Field("post_id") int postId
            , @Field("content") String content
            , @Field("comment_id") int commentId
            , @Field("to_uid") int to_uid
    );

    /**
     * 动态创建评论
     */
    @POST("/v1/dynamic/create-comment")
    @FormUrlEncoded
    Observable<BaseNewRespBean> createDynamicComment(
            @Field("post_id") int postId
            , @Field("content") String content
            , @Field("comment_id") int commentId
            , @Field("to_uid") int to_uid
    );

    /**
     * This is the only POST method without @FormUrlEncoded. Its single argument, to_user_id,
     * uses @Query like the GET methods rather than @Field. Changing either
     * annotation changes how to_user_id is sent.
     */
    @POST("/v1/home-page/follow")
    Observable<BaseRespBean> followUser(@Query("to_user_id") String userId);

    /**
     * Movie comments, like album comments, send only post_id and content, with no comment_id or
     * to_uid. The reply fields used by the dynamic and small-video endpoints cannot be sent
     * through these two.
     */
    @POST("/v1/movie/create-comment")
    @FormUrlEncoded
    Observable<BaseNewRespBean> createMovieComment(
            @Field("post_id") int postId
            , @Field("content") String content
    );

    /**
     * 相册创建评论
     */
    @POST("/v1/album/create-comment")
    @FormUrlEncoded
    Observable<BaseNewRespBean> createAlbumComment(
            @Field("post_id") int postId
            , @Field("content") String content
    );

    /**
     * 删除动态评论
     */
    @POST("/v1/dynamic/delete-comment")
    @FormUrlEncoded
    Observable<BaseRespBean> deleteComment(
            @Field("id") int id
    );

    /**
     * 评论点赞
     */
    @POST("/v1/dynamic/praise-comment")
    @FormUrlEncoded
    Observable<BaseRespBean> praiseComment(
            @Field("id") int id
    );

    /**
     * 取消评论点赞
     */
    @POST("/v1/dynamic/cancel-praise-comment")
    @FormUrlEncoded
    Observable<BaseRespBean> cancelPraiseComment(
            @Field("id") int id
    );
}
