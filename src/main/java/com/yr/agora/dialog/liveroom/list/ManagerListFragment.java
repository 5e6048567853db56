package com.yr.agora.dialog.liveroom.list;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.LiveManagerInfo;
import com.yr.agora.dialog.liveroom.UserInfoDialog;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.PagerItem;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.tool.ImageLoader;
import com.yr.uikit.loading.LoadingView;
import com.yr.uikit.loading.YRRefreshLayout;
import com.yr.uikit.util.UserGradeUtil;

import java.util.List;

/**
 * The anchor's room managers (/v1/live/manager-list); "取消管理" takes a manager's rights away
 * (/v1/live/manager, behavior 2).
 */
public class ManagerListFragment extends PagerItem {

    private ManagerAdapter adapter;
    private LoadingView loadingView;
    private YRRefreshLayout refreshLayout;

    private String recordId;
    private String roomId;
    private OnDismissListener dismissListener;

    public static ManagerListFragment newInstance(String recordId, String roomId) {
        ManagerListFragment fragment = new ManagerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("live_room_record_id", recordId);
        bundle.putString("live_room_id", roomId);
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
            roomId = args.getString("live_room_id");
        }
        loadingView = mContentView.findViewById(R.id.loading_init);
        RecyclerView recyclerView = mContentView.findViewById(R.id.rv_user_list);
        refreshLayout = mContentView.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(refresh -> loadList());
        adapter = new ManagerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            DialogFragment instance = UserInfoDialog.newInstance(adapter.getItem(position).getUid() + "", recordId, true, roomId, false);
            if (mActivity instanceof FragmentActivity) {
                instance.show(((FragmentActivity) mActivity).getSupportFragmentManager(), UserInfoDialog.class.getSimpleName());
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_live_list_set_mute) {
                cancelManager(adapter.getItem(position));
            }
        });
        loadingView.showLoading();
        loadList();
    }

    private void loadList() {
        LiveApi.liveManagerList(roomId).compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<List<LiveManagerInfo>>(this) {
                    @Override
                    public void handleResult(List<LiveManagerInfo> list) {
                        refreshLayout.finishRefresh();
                        loadingView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.setNewData(list);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void cancelManager(LiveManagerInfo manager) {
        LiveApi.setManager(Long.parseLong(roomId), manager.getUid() + "", "2").compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<Void>(this) {
                    @Override
                    public void handleResult(Void result) {
                        toastMessage("已取消管理员");
                        loadList();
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

    private static class ManagerAdapter extends BaseQuickAdapter<LiveManagerInfo, BaseViewHolder> {

        ManagerAdapter() {
            super(R.layout.agora_item_liveroom_userlist);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveManagerInfo item) {
            ImageLoader.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.civ_live_list_avatar));
            helper.setText(R.id.tv_live_list_username, item.getNickname());
            helper.setText(R.id.tv_user_grade, item.getUser_grade() + "");
            helper.getView(R.id.tv_user_grade).setBackgroundResource(UserGradeUtil.getGradeBackground(item.getUser_grade(), false));
            helper.setText(R.id.tv_user_id, "ID:" + item.getUid());
            helper.setText(R.id.tv_user_number, (helper.getAdapterPosition() + 1) + "");
            helper.setText(R.id.tv_live_list_set_mute, "取消管理");
            helper.addOnClickListener(R.id.tv_live_list_set_mute);
        }
    }
}
