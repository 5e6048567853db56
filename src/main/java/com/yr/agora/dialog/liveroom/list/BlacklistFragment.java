package com.yr.agora.dialog.liveroom.list;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.EmptyBean;
import com.yr.agora.bean.UserBlackInfo;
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
 * The anchor's blacklist (/v1/user/black-list); "移除" takes the user off it (/v1/user/black,
 * behavior 2) and drops the row.
 */
public class BlacklistFragment extends PagerItem {

    private UserBlackAdapter adapter;
    private LoadingView loadingView;
    private YRRefreshLayout refreshLayout;

    private String recordId;
    private String roomId;
    private int type;
    private boolean isAnchor;
    private boolean isManager;
    private int page = 1;
    private final List<UserBlackInfo> blackList = new ArrayList<>();
    private OnDismissListener dismissListener;

    public static BlacklistFragment newInstance(String recordId, int type, boolean isAnchor, String roomId, boolean isManager) {
        BlacklistFragment fragment = new BlacklistFragment();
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
        RecyclerView recyclerView = mContentView.findViewById(R.id.rv_user_list);
        refreshLayout = mContentView.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            loadList();
        });
        adapter = new UserBlackAdapter(recyclerView, type);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadList();
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            DialogFragment instance = UserInfoDialog.newInstance(String.valueOf(adapter.getItem(position).getUser_id()), recordId, isAnchor, roomId, isManager);
            if (mActivity instanceof FragmentActivity) {
                instance.show(((FragmentActivity) mActivity).getSupportFragmentManager(), UserInfoDialog.class.getSimpleName());
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_live_list_set_mute) {
                removeFromBlacklist(adapter.getItem(position));
            }
        });
        loadingView.showLoading();
        loadList();
    }

    private void loadList() {
        final int requested = page;
        LiveApi.getBlackList(requested).compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<List<UserBlackInfo>>(this) {
                    @Override
                    public void handleResult(List<UserBlackInfo> list) {
                        refreshLayout.finishRefresh();
                        if (requested == 1) {
                            blackList.clear();
                        }
                        if (list != null) {
                            blackList.addAll(list);
                        }
                        loadingView.setVisibility(blackList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.setNewData(blackList);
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

    private void removeFromBlacklist(UserBlackInfo user) {
        LiveApi.userBlack(String.valueOf(user.getUser_id()), 2).compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<EmptyBean>(this) {
                    @Override
                    public void handleResult(EmptyBean result) {
                        int position = adapter.getData().indexOf(user);
                        if (position >= 0) {
                            adapter.remove(position);
                        }
                        loadingView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                    }
                });
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
