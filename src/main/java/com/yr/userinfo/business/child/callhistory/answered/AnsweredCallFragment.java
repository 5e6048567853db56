/*
 * Fills CallListFragment's request hook with UserApi's getChatList for the given page. Scheduling,
 * refresh and paging all stay in the base class.
 */
package com.yr.userinfo.business.child.callhistory.answered;

import com.yr.network.NetworkClient;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.userinfo.api.UserApi;
import com.yr.userinfo.bean.GetCallListsItemResp;
import com.yr.userinfo.business.child.callhistory.CallListFragment;

import io.reactivex.Observable;

import java.util.List;

/**
 * 已接通: the calls that were answered.
 */
public class AnsweredCallFragment extends CallListFragment {

    @Override
    protected Observable<BaseNewRespBean<List<GetCallListsItemResp.CallListsItem>>> request(int page) {
        // A new UserApi is obtained on every page request.
        return NetworkClient.getInstance().create(UserApi.class).getChatList(page);
    }
}
