package com.yr.agora.dialog.liveroom.list;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.EmptyBean;
import com.yr.agora.bean.LiveRoomUserListInfo;
import com.yr.agora.dialog.liveroom.UserInfoDialog;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.PagerItem;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.uikit.loading.LoadingView;
import com.yr.uikit.loading.YRRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Users of the live record: type 1 the audience, type 2 the muted users (/v1/live/user-list,
 * behavior = type). The anchor and managers get a mute button on each row that mutes or unmutes
 * the user through /v1/live/mute.
 */
public class ListFragment extends PagerItem {

    private RankListAdapter adapter;
    private LoadingView loadingView;
    private RecyclerView recyclerView;
    private YRRefreshLayout refreshLayout;

    private String recordId;
    private String roomId;
    private int type;
    private boolean isAnchor;
    private boolean isManager;
    private int page = 1;
    private final List<LiveRoomUserListInfo> userList = new ArrayList<>();
    private DismissCallback dismissCallback;

    public static ListFragment newInstance(String recordId, int type, boolean isAnchor, String roomId, boolean isManager) {
        ListFragment fragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("live_room_record_id", recordId);
        bundle.putInt("live_room_list_type", type);
        bundle.putBoolean("live_room_is_anchor", isAnchor);
        bundle.putString("live_room_id", roomId);
        bundle.putBoolean("live_room_is_manager", isManager);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.agora_fragment_liveroom_userlist;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            recordId = args.getString("live_room_record_id");
            type = args.getInt("live_room_list_type");
            isAnchor = args.getBoolean("live_room_is_anchor");
            roomId = args.getString("live_room_id");
            isManager = args.getBoolean("live_room_is_manager");
        }
        loadingView = mContentView.findViewById(R.id.loading_init);
        recyclerView = mContentView.findViewById(R.id.rv_user_list);
        refreshLayout = mContentView.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            loadList();
        });
        // Only the anchor and managers may mute; mode 1 hides the button.
        adapter = new RankListAdapter(recyclerView, isAnchor || isManager ? 2 : 1) {
            @Override
            protected void convert(BaseViewHolder helper, LiveRoomUserListInfo item) {
                super.convert(helper, item);
                helper.setText(R.id.tv_live_list_set_mute, item.getIs_mute() == 1 ? "解除禁言" : "禁言");
            }
        };
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadList();
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> openUserCard(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_live_list_set_mute) {
                mute(adapter.getItem(position));
            }
        });
        loadingView.showLoading();
        loadList();
    }

    private void loadList() {
        final int requested = page;
        LiveApi.getLiveRoomUserList(recordId, requested, type).compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<List<LiveRoomUserListInfo>>(this) {
                    @Override
                    public void handleResult(List<LiveRoomUserListInfo> list) {
                        refreshLayout.finishRefresh();
                        if (requested == 1) {
                            userList.clear();
                        }
                        if (list != null) {
                            userList.addAll(list);
                        }
                        loadingView.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.setNewData(userList);
                        if (list == null || list.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                        refreshLayout.finishRefresh();
                        adapter.loadMoreComplete();
                    }
                });
    }

    private void mute(LiveRoomUserListInfo user) {
        // 1 mutes, 2 lifts the mute.
        int behavior = user.getIs_mute() == 1 ? 2 : 1;
        LiveApi.mute(recordId, user.getUid(), behavior).compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<EmptyBean>(this) {
                    @Override
                    public void handleResult(EmptyBean result) {
                        toastMessage(behavior == 1 ? "禁言成功" : "已解除禁言");
                        page = 1;
                        loadList();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                    }
                });
    }

    private void openUserCard(LiveRoomUserListInfo user) {
        DialogFragment instance = UserInfoDialog.newInstance(user.getUid() + "", recordId, isAnchor, roomId, isManager);
        if (mActivity instanceof FragmentActivity) {
            instance.show(((FragmentActivity) mActivity).getSupportFragmentManager(), UserInfoDialog.class.getSimpleName());
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
