/*
 * Each method asks the network client for a UserApi service, calls one endpoint and applies the
 * same scheduler pair, so a caller only has to subscribe.
 */
package com.yr.discovermodule.api;

import com.yr.network.NetworkClient;
import com.yr.userinfo.api.UserApi;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Static entry points for the discover screens over UserApi, chained like FriendApi: the request
 * runs on the io scheduler and the reply arrives on the main thread.
 */
public class DiscoverApi {

    /**
     * The service is requested from NetworkClient on every call and is not kept in a field.
     */
    private static UserApi getApiService() {
        return NetworkClient.getInstance().create(UserApi.class);
    }

    public static Observable<BaseRespBean> follow(String uid) {
        return getApiService().followUser(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseRespBean> deleteDynamic(String id) {
        return getApiService().deleteDynamic(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Praise and cancelPraise take an int post id, while deleteDynamic takes its id as a String.
     */
    public static Observable<BaseRespBean> praise(int id) {
        return getApiService().praiseDynamic(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other three, this reply uses the BaseNewRespBean wrapper with a Void payload, so
     * only its status fields matter.
     */
    public static Observable<BaseNewRespBean<Void>> cancelPraise(int id) {
        return getApiService().cancelPraise(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
