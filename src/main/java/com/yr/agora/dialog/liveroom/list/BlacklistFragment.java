/*
 * Blacklist page built on UserListPage: request fetches a page of blacklisted users, userId
 * supplies the id for the user card, and onAction takes a user off the blacklist. On success the
 * row is removed locally instead of reloading, and the empty view shows when no rows remain.
 */
package com.yr.agora.dialog.liveroom.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.EmptyBean;
import com.yr.agora.bean.UserBlackInfo;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.usermanager.model.BaseNewRespBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * The anchor's blacklist (/v1/user/black-list); "移除" takes the user off it (/v1/user/black,
 * behavior 2) and drops the row.
 */
public class BlacklistFragment extends UserListPage<UserBlackInfo> {

    public static BlacklistFragment newInstance(String recordId, int type, boolean isAnchor, String roomId, boolean isManager) {
        return withArguments(new BlacklistFragment(), recordId, type, isAnchor, roomId, isManager);
    }

    @Override
    protected BaseQuickAdapter<UserBlackInfo, BaseViewHolder> createAdapter(RecyclerView recyclerView) {
        // The adapter gets the list type from the arguments along with the list view.
        return new UserBlackAdapter(recyclerView, type);
    }

    @Override
    protected Observable<BaseNewRespBean<List<UserBlackInfo>>> request(int page) {
        return LiveApi.getBlackList(page);
    }

    @Override
    protected int userId(UserBlackInfo user) {
        return user.getUser_id();
    }

    @Override
    protected void onAction(UserBlackInfo user) {
        // The integer user id is sent as a string, with behavior 2.
        LiveApi.userBlack(String.valueOf(user.getUser_id()), 2).compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<EmptyBean>(this) {
                    @Override
                    public void handleResult(EmptyBean result) {
                        // Looked up by item, not by the tapped position, since rows may shift
                        // while the request runs; -1 means the row is already gone.
                        int position = adapter.getData().indexOf(user);
                        if (position >= 0) {
                            adapter.remove(position);
                        }
                        // loadingView doubles as the empty view, as it does after each load in the
                        // base page.
                        loadingView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                    }
                });
    }
}
