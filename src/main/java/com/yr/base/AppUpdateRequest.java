package com.yr.base;

import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.network.NetworkClient;
import com.yr.usermanager.model.BaseNewRespBean;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;

public class AppUpdateRequest {

    /**
     * A new api object is built on every call from whatever NetworkClient is configured at that
     * moment.
     */
    private static UpdateAppApi createApi() {
        return NetworkClient.getInstance().create(UpdateAppApi.class);
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<UpdateAppInfoRespBean>> requestUpdate() {

        // The two calls below are chained onto checkUpdate() and the result is handed to the
        // caller unchanged.
        return createApi().checkUpdate()
                .lllI1llIl1lIl(l1IIII1lllIl.IlII1Il1111l.ll1l1Il11lIIl.lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(l1IIII1lllIl.IlII1Il1111l.III1l111111.lllI1llIl1lIl.IlII1Il1111l_2.IlII1Il1111l());

    }

}
