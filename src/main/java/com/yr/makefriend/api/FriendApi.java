/*
 * Exposes the friend-making network calls as static Observable factories. Each method obtains a
 * FriendService from NetworkClient, invokes the matching endpoint and returns the Observable with
 * work scheduled on the RxJava IO scheduler and emissions observed on the Android main thread. No
 * state is kept between calls, so callers only subscribe and handle the response wrapper on the UI
 * thread. searchUsers is the one method that chooses between two endpoints, based on its type
 * argument.
 */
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FriendApi {
    /**
     * Asks NetworkClient for a FriendService on every call rather than keeping one in a field, so
     * each public method below goes through this lookup.
     */
    private static FriendService getApiService() {
        return NetworkClient.getInstance()
                .create(FriendService.class);
    }

    public static Observable<BaseNewRespBean<GetRecommendBannerListRespBean>> getBanners() {
        // subscribeOn moves the request onto the IO scheduler and observeOn hands results back to
        // the main thread; every method in this class repeats this pair, so subscribers can update
        // views directly.
        return getApiService().getBanners().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<GetNewUserListRespBean>> getNewUsers(long page) {
        return getApiService().getNewUsers(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<GetRecommendUserListRespBean>> getRecommendUsers(long page) {
        return getApiService().getRecommendUsers(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<GetRecommendUserListRespBean>> getPickList(int pid) {
        return getApiService().getPickList(pid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<GetRecommendUserListRespBean>> getPositionUsers(long page, String pid) {
        return getApiService().getPositionUsers(page, pid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All ids in the array go out in one request; the FriendService declaration shows how the
     * array is encoded as repeated form fields.
     */
    public static Observable<BaseRespBean> followUsers(int[] toUserIds) {
        return getApiService().followUsers(toUserIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<Void>> signIn() {
        return getApiService().signIn().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<FollowRecommendResult>> getFollowRecommend(long page) {
        return getApiService().getFollowRecommend(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This and getFollowPage hit the same endpoint; this one sends no page parameter, while
     * getFollowPage adds one for paging.
     */
    public static Observable<BaseNewRespBean<FollowPageInfo>> getFollowInfo() {
        return getApiService().getFollowInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<FollowPageInfo>> getFollowPage(long page) {
        return getApiService().getFollowPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseRespBean> praise(int id) {
        return getApiService().praise(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean> cancelPraise(int id) {
        return getApiService().cancelPraise(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<MatchDataRespBean>> doMatch() {
        return getApiService().doMatch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A type of 1 routes to the followed-users endpoint, which receives the text as a nickname
     * parameter; any other value, such as 0 or 2, falls through to the general home search, which
     * sends it as name. Both return the same response type, so callers parse results the same way.
     */
    public static Observable<BaseNewRespBean<GetSearchDataRespBean>> searchUsers(long page, String name,
                                                                              int type) {
        if (type == 1) { //关注查询
            return getApiService().getFollowedUsers(page, name).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return getApiService().searchUsers(page, name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Despite the get prefix, this posts the uid as a form field, as declared in FriendService.
     */
    public static Observable<BaseNewRespBean<GetAnchorStatusRespBean>> getAnchorStatus(String uid){
        return getApiService().getAnchorStatus(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
