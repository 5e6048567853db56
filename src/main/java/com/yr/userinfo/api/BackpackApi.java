/*
 * Static methods that each obtain a fresh UserApi and return its observable with the threading
 * already applied. Nothing is cached between calls. getBackpackList and getBackpack send the same
 * getOtherGifts request, and useDecoration and useBackpackItem send the same useOtherGift request.
 */
package com.yr.userinfo.api;

import com.yr.network.NetworkClient;
import com.yr.userinfo.bean.BackPackPropItemBean;
import com.yr.userinfo.bean.BackpackBean;
import com.yr.userinfo.bean.GetAvchatGiftListResp;
import com.yr.usermanager.model.BaseNewRespBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Static entry points for the backpack pages over UserApi, chained like FriendApi: the request
 * runs on the io scheduler and the reply arrives on the main thread.
 */
public class BackpackApi {

    /**
     * Asks NetworkClient's shared instance for a UserApi on every call; no service object is kept
     * in this class.
     */
    private static UserApi getApiService() {
        return NetworkClient.getInstance().create(UserApi.class);
    }

    /**
     * Sends getOtherGifts with the given type. getBackpack below builds the identical request.
     */
    public static Observable<BaseNewRespBean<List<BackpackBean>>> getBackpackList(int type) {
        return getApiService().getOtherGifts(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<List<BackpackBean>>> getBackpack(int type) {
        return getApiService().getOtherGifts(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends useOtherGift with the item id. The reply's data type is Void, so only the code and
     * message carry meaning.
     */
    public static Observable<BaseNewRespBean<Void>> useDecoration(int id) {
        return getApiService().useOtherGift(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<Void>> useBackpackItem(int id) {
        return getApiService().useOtherGift(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reply's data is a bare list of props.
     */
    public static Observable<BaseNewRespBean<List<BackPackPropItemBean>>> getPropList() {
        return getApiService().getPropList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the calls above, getBagList's data is a GetAvchatGiftListResp object that wraps the
     * list, not a bare list.
     */
    public static Observable<BaseNewRespBean<GetAvchatGiftListResp>> getGiftList() {
        return getApiService().getBagList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
