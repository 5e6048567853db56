/*
 * Audience and muted-user page built on UserListPage. The list type from the arguments picks which
 * list the request fetches. When the viewer is the anchor or a manager, each row's mute button is
 * labelled from the user's is_mute flag. A tap toggles the mute and, on success, reloads from page
 * 1, so labels and rows follow the server.
 */
package com.yr.agora.dialog.liveroom.list;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.EmptyBean;
import com.yr.agora.bean.LiveRoomUserListInfo;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.usermanager.model.BaseNewRespBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Users of the live record: type 1 the audience, type 2 the muted users (/v1/live/user-list,
 * behavior = type). The anchor and managers get a mute button on each row that mutes or unmutes
 * the user through /v1/live/mute.
 */
public class ListFragment extends UserListPage<LiveRoomUserListInfo> {

    public static ListFragment newInstance(String recordId, int type, boolean isAnchor, String roomId, boolean isManager) {
        return withArguments(new ListFragment(), recordId, type, isAnchor, roomId, isManager);
    }

    @Override
    protected BaseQuickAdapter<LiveRoomUserListInfo, BaseViewHolder> createAdapter(RecyclerView recyclerView) {
        // Only the anchor and managers may mute; mode 1 hides the button.
        return new RankListAdapter(recyclerView, isAnchor || isManager ? 2 : 1) {
            @Override
            protected void convert(BaseViewHolder helper, LiveRoomUserListInfo item) {
                // super fills the row first; only the button text is set here.
                super.convert(helper, item);
                helper.setText(R.id.tv_live_list_set_mute, item.getIs_mute() == 1 ? "解除禁言" : "禁言");
            }
        };
    }

    @Override
    protected Observable<BaseNewRespBean<List<LiveRoomUserListInfo>>> request(int page) {
        return LiveApi.getLiveRoomUserList(recordId, page, type);
    }

    @Override
    protected int userId(LiveRoomUserListInfo user) {
        return user.getUid();
    }

    @Override
    protected void onAction(LiveRoomUserListInfo user) {
        // 1 mutes, 2 lifts the mute.
        int behavior = user.getIs_mute() == 1 ? 2 : 1;
        // Example: a row with is_mute 1 sends behavior 2 and toasts the unmute text; any other
        // is_mute sends 1.
        LiveApi.mute(recordId, user.getUid(), behavior).compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<EmptyBean>(this) {
                    @Override
                    public void handleResult(EmptyBean result) {
                        toastMessage(behavior == 1 ? "禁言成功" : "已解除禁言");
                        // Reloads instead of editing the row, since a mute change can move the
                        // user into or out of the muted list.
                        reload();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                    }
                });
    }

    /**
     * Forwards to the base page's listener, which runs after a row opens the user card.
     */
    public void setDismissCallback(DismissCallback dismissCallback) {
        setDismissListener(dismissCallback);
    }

    public interface DismissCallback extends OnDismissListener {
    }
}
