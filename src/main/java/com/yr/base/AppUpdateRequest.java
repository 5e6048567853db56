/*
 * Creates an UpdateAppApi proxy from the shared NetworkClient, which must already be initialised,
 * and returns the update-check call. The call runs on the IO scheduler and delivers on the Android
 * main thread; it is sent only when the returned Observable is subscribed.
 */
package com.yr.base;

import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.network.NetworkClient;
import com.yr.usermanager.model.BaseNewRespBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppUpdateRequest {

    private static UpdateAppApi createApi() {
        return NetworkClient.getInstance().create(UpdateAppApi.class);
    }

    public static Observable<BaseNewRespBean<UpdateAppInfoRespBean>> requestUpdate() {

        return createApi().checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
