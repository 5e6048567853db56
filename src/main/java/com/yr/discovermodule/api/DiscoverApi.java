package com.yr.discovermodule.api;

import com.yr.network.NetworkClient;
import com.yr.userinfo.api.UserApi;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;
import l1IIII1lllIl.IlII1Il1111l.III1l111111.lllI1llIl1lIl.IlII1Il1111l_2;
import l1IIII1lllIl.IlII1Il1111l.ll1l1Il11lIIl.lllI1llIl1lIl_2;

/**
 * Static entry points for the discover screens over UserApi, chained like FriendApi: the request
 * runs on the io scheduler and the reply arrives on the main thread.
 */
public class DiscoverApi {

    private static UserApi getApiService() {
        return NetworkClient.getInstance().create(UserApi.class);
    }

    public static I1lIlI1lll1lI<BaseRespBean> follow(String uid) {
        return getApiService().followUser(uid).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseRespBean> deleteDynamic(String id) {
        return getApiService().deleteDynamic(id).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseRespBean> praise(int id) {
        return getApiService().praiseDynamic(id).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> cancelPraise(int id) {
        return getApiService().cancelPraise(id).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }
}
