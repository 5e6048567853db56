package com.yr.userinfo.business.child.callhistory.unanswered;

import com.yr.network.NetworkClient;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.userinfo.api.UserApi;
import com.yr.userinfo.bean.GetCallListsItemResp;
import com.yr.userinfo.business.child.callhistory.CallListFragment;

import java.util.List;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;

/**
 * 未接通: the calls that were not answered.
 */
public class UnansweredCallFragment extends CallListFragment {

    @Override
    protected I1lIlI1lll1lI<BaseNewRespBean<List<GetCallListsItemResp.CallListsItem>>> request(int page) {
        return NetworkClient.getInstance().create(UserApi.class).getUnCallList(page);
    }
}
