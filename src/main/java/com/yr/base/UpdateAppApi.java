package com.yr.base;

import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.usermanager.model.BaseNewRespBean;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;

import retrofit2.http.GET;

public interface UpdateAppApi {

    /**
     * The request targets /v1/init/app-update and takes no arguments.
     */
    @GET("/v1/init/app-update")
    I1lIlI1lll1lI<BaseNewRespBean<UpdateAppInfoRespBean>> checkUpdate();

}
