/*
 * Declares the Retrofit GET endpoint that returns app update info as an RxJava Observable.
 */
package com.yr.base;

import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.usermanager.model.BaseNewRespBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface UpdateAppApi {

    @GET("/v1/init/app-update")
    Observable<BaseNewRespBean<UpdateAppInfoRespBean>> checkUpdate();

}
