/*
 * Thin static wrappers around the ApiService endpoints, so callers need neither a service instance
 * nor their own threading. Each method gets an ApiService from getService, calls the endpoint with
 * the same name, and hands back the resulting Observable. The request runs on an I/O thread, and
 * results and errors reach the subscriber on the Android main thread. The class holds no state.
 * Only createComment adds logic of its own: it picks between two endpoints based on an integer
 * type code.
 */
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import com.yr.network.NetworkClient;

/**
 * Static entry point for this module's requests. Every method returns the ApiService call with the
 * same two operators chained in the same order: subscribeOn with
 * Schedulers.io(), then observeOn with AndroidSchedulers.mainThread(). New
 * methods should keep that order so every returned object behaves the same for callers.
 */
public class ModuleApi {

    /**
     * 短视频评论列表
     *
     * @param page   页数
     * @param postId 主题id
     * @return 评论列表
     */
    public static Observable<BaseNewRespBean<List<CommentInfo>>> getSmallVideoCommentList(int page, int postId) {
        // Arguments go through in the same order as the interface declares them: page first, then
        // postId as the post_id query value.
        return getService().getSmallVideoCommentList(page, postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 首页附近的人
     */
    public static Observable<BaseNewRespBean<GetNearbyListRespBean>> getNearbyList(long page) {
        // Nearby, movie and media lists take the page as a long, while both comment lists take an
        // int page.
        return getService().getNearbyList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取浮窗信息
     */
    public static Observable<BaseNewRespBean<FloatingInfoRespBean.DataBean>> getFloatingInfo() {
        return getService().getFloatingInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 主播推荐
     */
    public static Observable<BaseNewRespBean<AnchorRecommendationData>> getRecommendation() {
        return getService().getRecommendation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取电影列表
     */
    public static Observable<BaseNewRespBean<List<VideoListResp.MovieListItemData>>> getMovieList(long page) {
        return getService().getMovieList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取推荐视频/相片列表
     */
    public static Observable<BaseNewRespBean<RecommendInfoResp>> getMediaList(long page) {
        return getService().getMediaList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 电影信息
     */
    public static Observable<BaseNewRespBean<MovieInfoData>> getMovieInfo(int movie_id) {
        // movie_id goes out unchanged as the movie_id query parameter of a GET.
        return getService().getMovieInfo(movie_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 相册信息
     */
    public static Observable<BaseNewRespBean<ImageInfoData>> getAlbumInfo(int album_id) {
        return getService().getAlbumInfo(album_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /***
     * 详情评论列表
     */
    public static Observable<BaseNewRespBean<List<CommentInfo>>> getDynamicCommentList(int page, int postId) {
        return getService().getDynamicCommentList(page, postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 详情创建评论
     */

    public static Observable<BaseNewRespBean> createDynamicComment(int postId, String content, int commentId, int toUid) {
        // commentId and toUid are always sent as the comment_id and to_uid form fields, even for a
        // top-level comment. The values to pass in that case are up to the server.
        return getService().createDynamicComment(postId, content, commentId, toUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 短视频创建评论
     */


    public static Observable<BaseNewRespBean> createSmallVideoComment(int postId, String content, int commentId, int toUid) {
        // Same four form fields as createDynamicComment, posted to the small-video path instead.
        return getService().createSmallVideoComment(postId, content, commentId, toUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 电影或相册创建评论
     *
     * @param postId  主题id
     * @param content 评论内容
     * @param type    类型，1 为电影，其他为相册
     * @return 回调
     */
    public static Observable<BaseNewRespBean> createComment(int postId, String content, int type) {
        // Only exactly 1 selects the movie endpoint. For example, type 2, 0 or -1 all fall through
        // to the album endpoint below.
        if (type == 1) {
            return getService().createMovieComment(postId, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        // Album comments send only post_id and content. Unlike the dynamic and small-video calls,
        // they carry no reply fields.
        return getService().createAlbumComment(postId, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除动态评论
     *
     * @param id 评论id
     * @return 回调
     */
    public static Observable<BaseRespBean> deleteComment(int id) {
        // Deleting, praising and cancelling a praise each post a single id form field to a
        // /v1/dynamic path, and each yields a BaseRespBean rather than a BaseNewRespBean.
        return getService().deleteComment(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 评论点赞
     *
     * @param id 评论id
     * @return 回调
     */
    public static Observable<BaseRespBean> praiseComment(int id) {
        return getService().praiseComment(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 评论取消点赞
     *
     * @param id 评论id
     * @return 回调
     */
    public static Observable<BaseRespBean> cancelPraiseComment(int id) {
        // Cancelling a praise uses its own endpoint rather than toggling, so the caller must
        // choose between praiseComment and this based on the current state.
        return getService().cancelPraiseComment(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取主播开播状态
     *
     * @param uid 用户uid
     * @return 回调
     */
    public static Observable<BaseNewRespBean<GetAnchorStatusRespBean>> getAnchorStatus(String uid) {
        // uid is posted as a form field. The reply is wrapped in BaseNewRespBean with a
        // GetAnchorStatusRespBean payload.
        return getService().getAnchorStatus(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 关注用户
     *
     * @param userId 用户id
     * @return 回调
     */
    public static Observable<BaseRespBean> followUser(String userId) {
        // userId reaches the server as the to_user_id query parameter on a POST, not as a form
        // field.
        return getService().followUser(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every wrapper calls this again, and no service is stored in a field here. Whether successive
     * calls share one proxy depends on NetworkClient.
     */
    private static ApiService getService() {
        return NetworkClient.getInstance().create(ApiService.class);
    }
}
