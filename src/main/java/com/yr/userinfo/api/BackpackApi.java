package com.yr.userinfo.api;

import com.yr.network.NetworkClient;
import com.yr.userinfo.bean.BackPackPropItemBean;
import com.yr.userinfo.bean.BackpackBean;
import com.yr.userinfo.bean.GetAvchatGiftListResp;
import com.yr.usermanager.model.BaseNewRespBean;

import java.util.List;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;
import l1IIII1lllIl.IlII1Il1111l.III1l111111.lllI1llIl1lIl.IlII1Il1111l_2;
import l1IIII1lllIl.IlII1Il1111l.ll1l1Il11lIIl.lllI1llIl1lIl_2;

/**
 * Static entry points for the backpack pages over UserApi, chained like FriendApi: the request
 * runs on the io scheduler and the reply arrives on the main thread.
 */
public class BackpackApi {

    private static UserApi getApiService() {
        return NetworkClient.getInstance().create(UserApi.class);
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<List<BackpackBean>>> getBackpackList(int type) {
        return getApiService().getOtherGifts(type).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<List<BackpackBean>>> getBackpack(int type) {
        return getApiService().getOtherGifts(type).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> useDecoration(int id) {
        return getApiService().useOtherGift(id).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<Void>> useBackpackItem(int id) {
        return getApiService().useOtherGift(id).lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<List<BackPackPropItemBean>>> getPropList() {
        return getApiService().getPropList().lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<GetAvchatGiftListResp>> getGiftList() {
        return getApiService().getBagList().lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }
}
