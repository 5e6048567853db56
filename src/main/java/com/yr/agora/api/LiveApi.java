/*
 * Every method passes its arguments unchanged to one LiveRoomApi method and returns that
 * Observable with the same two scheduler steps added. No method adds caching, retries, mapping or
 * error handling, so a failure from the service reaches the subscriber's error callback unchanged,
 * on the main thread. Callbacks should therefore stay short, and they may update views directly.
 */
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Static entry points for the live room screens over LiveRoomApi, chained like FriendApi: the
 * request runs on the io scheduler and the reply arrives on the main thread.
 */
public class LiveApi {

    /**
     * A LiveRoomApi is requested from NetworkClient on every call instead of being kept in a
     * field, so each request uses whatever NetworkClient returns at that moment.
     */
    private static LiveRoomApi getApiService() {
        return NetworkClient.getInstance().create(LiveRoomApi.class);
    }

    public static Observable<BaseNewRespBean<LiveRoomUserInfo>> getLiveRoomUserInfo(String recordId, String uid, String roomId) {
        // subscribeOn moves the subscription, and with it the service call, to the io pool.
        // observeOn then delivers each result and error on the main thread. Without observeOn the
        // reply would arrive on an io thread, where views must not be touched.
        return getApiService().getLiveRoomUserInfo(recordId, uid, roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<LiveRoomRankBean>> getRankList(String anchorId, int page, int type) {
        // page and type reach the service unchecked, so their valid ranges are decided there.
        return getApiService().getRankList(anchorId, page, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<Void>> useMedal(String id) {
        // The payload type is Void, so only the response wrapper's own fields mean anything to the
        // subscriber.
        return getApiService().useMedal(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<Void>> receiveTaskReward(int taskId, int roomId) {
        // Calls getReceived rather than a method of the same name; taskId and roomId are ints
        // here, though other room calls take String ids.
        return getApiService().getReceived(taskId, roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<Object>> sendTrumpet(int id, String msg, String roomId) {
        // Calls horn_use with the trumpet id, the text and the room; msg is sent as given, with no
        // empty or length check here.
        return getApiService().horn_use(id, msg, roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<List<LiveRoomBannerBean>>> getLiveBanners(String uid) {
        // Passes through to bannerLists; the list arrives inside the wrapper and can be empty.
        return getApiService().bannerLists(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<List<LiveRoomUserListInfo>>> getLiveRoomUserList(String recordId, int page, int behavior) {
        return getApiService().getLiveRoomUserList(recordId, page, behavior).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<EmptyBean>> mute(String recordId, int uid, int behavior) {
        // Unlike getLiveRoomUserInfo, uid is an int here; behavior passes through unchanged.
        return getApiService().mute(recordId, uid, behavior).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<List<LiveManagerInfo>>> liveManagerList(String roomId) {
        return getApiService().liveManagerList(roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<Void>> setManager(long roomId, String uid, String behavior) {
        // Calls set_manager; here roomId is a long and behavior a String, unlike the int behavior
        // codes used by mute and userBlack.
        return getApiService().set_manager(roomId, uid, behavior).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<List<UserBlackInfo>>> getBlackList(int page) {
        return getApiService().getBlackList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<EmptyBean>> userBlack(String uid, int behavior) {
        return getApiService().userBlack(uid, behavior).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<LiveItemBean>> start(String recordId) {
        return getApiService().start(recordId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<CloseRoomInfo>> liveClose(String recordId, int closeResult) {
        // closeResult passes through unchanged; the summary numbers come back in the reply's
        // CloseRoomInfo.
        return getApiService().liveClose(recordId, closeResult).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<List<TrumpetBean>>> getHornNum() {
        return getApiService().getHornNum().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<Void>> connectStatus(int pkId, int status) {
        return getApiService().connectStatus(pkId, status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<Void>> finish(int pkId) {
        return getApiService().finish(pkId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<Void>> responseInvite(int pkId, int response) {
        return getApiService().responseInvite(pkId, response).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<LiveMatchUserInfo>> randPkUser() {
        return getApiService().randPkUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<LiveRoomInviteBean>> invite(String toUid, int type, int anchorType) {
        return getApiService().invite(toUid, type, anchorType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
