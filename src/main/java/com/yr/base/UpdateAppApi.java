package com.yr.base;

import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.usermanager.model.BaseNewRespBean;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;

public interface UpdateAppApi {

    /**
     * The request targets /v1/init/app-update and takes no arguments.
     */
    @lIll1Ill11I1.I11II1llllII.II1Ill1l1III_2("/v1/init/app-update")
    I1lIlI1lll1lI<BaseNewRespBean<UpdateAppInfoRespBean>> checkUpdate();

}
