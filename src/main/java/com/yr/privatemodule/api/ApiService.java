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

import java.util.List;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;

import lIll1Ill11I1.I11II1llllII.I1IIll1I1Il;
import lIll1Ill11I1.I11II1llllII.II1Ill1l1III_2;
import lIll1Ill11I1.I11II1llllII.lI1IIIlIII1_2;
import lIll1Ill11I1.I11II1llllII.lIll1IIlII;
import lIll1Ill11I1.I11II1llllII.lIll1l1II1_2;

/**
 * Endpoint declarations use two pairings. II1Ill1l1III_2 methods take their arguments through
 * lIll1IIlII. I1IIll1I1Il methods carry lI1IIIlIII1_2 and take their arguments through
 * lIll1l1II1_2. A new endpoint should follow one of these pairings, and parameter names must match
 * the server's field names exactly, for example post_id and to_uid.
 */
public interface ApiService {


    /**
     * 主播推荐
     */
    @I1IIll1I1Il("/v1/live/anchor-recommend")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseNewRespBean<GetAnchorStatusRespBean>> getAnchorStatus(
            @lIll1l1II1_2("uid") String uid
    );

    /**
     * 获取浮窗信息
     */
    @II1Ill1l1III_2("/v1/simple-position/home-floating-window")
    I1lIlI1lll1lI<BaseNewRespBean<FloatingInfoRespBean.DataBean>> getFloatingInfo();

    /**
     * 首页 附近的人
     */
    @II1Ill1l1III_2("/v1/home/nearby-lists")
    I1lIlI1lll1lI<BaseNewRespBean<GetNearbyListRespBean>> getNearbyList(
            @lIll1IIlII("page") long page
    );

    /**
     * 主播推荐
     */
    @II1Ill1l1III_2("/v1/private/recommend")
    I1lIlI1lll1lI<BaseNewRespBean<AnchorRecommendationData>> getRecommendation();



    /**
     * 获取电影列表
     */
    @II1Ill1l1III_2("/v1/movie/list")
    I1lIlI1lll1lI<BaseNewRespBean<List<VideoListResp.MovieListItemData>>> getMovieList(
            @lIll1IIlII("page") long page
    );

    /**
     * 获取推荐视频/相片列表
     */
    @II1Ill1l1III_2("/v1/private/media")
    I1lIlI1lll1lI<BaseNewRespBean<RecommendInfoResp>> getMediaList(
            @lIll1IIlII("page") long page
    );

    /***
     * 电影信息
     */
    @II1Ill1l1III_2("/v1/movie/info")
    I1lIlI1lll1lI<BaseNewRespBean<MovieInfoData>> getMovieInfo(
            @lIll1IIlII("movie_id") int movie_id
    );

    /***
     * 相册信息
     */
    @II1Ill1l1III_2("/v1/album/info")
    I1lIlI1lll1lI<BaseNewRespBean<ImageInfoData>> getAlbumInfo(
            @lIll1IIlII("album_id") int album_id
    );

    /***
     * 动态评论列表
     */
    @II1Ill1l1III_2("/v1/dynamic/comment-list")
    I1lIlI1lll1lI<BaseNewRespBean<List<CommentInfo>>> getDynamicCommentList(
            @lIll1IIlII("page") int page
            , @lIll1IIlII("post_id") int postId
    );

    /***
     * 短视频评论列表
     */
    @II1Ill1l1III_2("/v1/small-video/comment-list")
    I1lIlI1lll1lI<BaseNewRespBean<List<CommentInfo>>> getSmallVideoCommentList(
            @lIll1IIlII("page") int page
            , @lIll1IIlII("post_id") int postId
    );


    /**
     * 短视频创建评论
     */
    @I1IIll1I1Il("/v1/small-video/create-comment")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseNewRespBean> createSmallVideoComment(
            @lIll1l1II1_2("post_id") int postId
            , @lIll1l1II1_2("content") String content
            , @lIll1l1II1_2("comment_id") int commentId
            , @lIll1l1II1_2("to_uid") int to_uid
    );

    /**
     * 动态创建评论
     */
    @I1IIll1I1Il("/v1/dynamic/create-comment")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseNewRespBean> createDynamicComment(
            @lIll1l1II1_2("post_id") int postId
            , @lIll1l1II1_2("content") String content
            , @lIll1l1II1_2("comment_id") int commentId
            , @lIll1l1II1_2("to_uid") int to_uid
    );

    /**
     * This is the only I1IIll1I1Il method without lI1IIIlIII1_2. Its single argument, to_user_id,
     * uses lIll1IIlII like the II1Ill1l1III_2 methods rather than lIll1l1II1_2. Changing either
     * annotation changes how to_user_id is sent.
     */
    @I1IIll1I1Il("/v1/home-page/follow")
    I1lIlI1lll1lI<BaseRespBean> followUser(@lIll1IIlII("to_user_id") String userId);

    /**
     * Movie comments, like album comments, send only post_id and content, with no comment_id or
     * to_uid. The reply fields used by the dynamic and small-video endpoints cannot be sent
     * through these two.
     */
    @I1IIll1I1Il("/v1/movie/create-comment")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseNewRespBean> createMovieComment(
            @lIll1l1II1_2("post_id") int postId
            , @lIll1l1II1_2("content") String content
    );

    /**
     * 相册创建评论
     */
    @I1IIll1I1Il("/v1/album/create-comment")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseNewRespBean> createAlbumComment(
            @lIll1l1II1_2("post_id") int postId
            , @lIll1l1II1_2("content") String content
    );

    /**
     * 删除动态评论
     */
    @I1IIll1I1Il("/v1/dynamic/delete-comment")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseRespBean> deleteComment(
            @lIll1l1II1_2("id") int id
    );

    /**
     * 评论点赞
     */
    @I1IIll1I1Il("/v1/dynamic/praise-comment")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseRespBean> praiseComment(
            @lIll1l1II1_2("id") int id
    );

    /**
     * 取消评论点赞
     */
    @I1IIll1I1Il("/v1/dynamic/cancel-praise-comment")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseRespBean> cancelPraiseComment(
            @lIll1l1II1_2("id") int id
    );
}
