/*
 * Shows a paged ranking list for a live room inside a pager, fetched from LiveApi.getRankList by
 * anchor id, with a header row for the current user's own rank. initEventAndData restores the room
 * arguments, then initView wires the views, the pull-to-refresh listener and the adapter, and
 * requests page 1. Pull-to-refresh resets page to 1 and sets isRefreshing, while load-more
 * increments page and clears it. The loadRankList callback reads that flag to decide whether to
 * clear userList and rebind the header before appending the new page. Tapping a row opens
 * UserInfoDialog for that user and then notifies the optional dismiss listener.
 */
package com.yr.agora.dialog.liveroom.list;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.LiveRoomRankBean;
import com.yr.agora.bean.LiveRoomUserListInfo;
import com.yr.agora.dialog.liveroom.UserInfoDialog;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.PagerItem;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.tool.ImageLoader;
import com.yr.uikit.loading.LoadingView;
import com.yr.uikit.loading.YRRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomUserListFragment extends PagerItem {

    // private ui variable
    private RankListAdapter adapter;
    private ImageView avatarView;
    private TextView usernameView;
    private TextView coinView;
    private TextView rankNumberView;
    private LoadingView loadingView;
    private RecyclerView recyclerView;
    private YRRefreshLayout refreshLayout;

    // private common variable
    private int page;
    private boolean isAnchor;
    private String anchorId;
    private String recordId;
    private String roomId;
    private boolean isManager;
    /**
     * True when the next response should replace the list (first load or pull-to-refresh) rather
     * than append a load-more page; it is set just before each loadRankList call and read in that
     * call's callback.
     */
    private boolean isRefreshing = false;
    /**
     * Optional callback run after a row tap opens the user dialog; while null, nothing is
     * notified.
     */
    private OnDismissListener dismissListener;
    /**
     * Accumulates every page received since the last refresh and is handed to the adapter as its
     * whole data set on each response.
     */
    private List<LiveRoomUserListInfo> userList = new ArrayList<>();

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
        Bundle argument = getArguments();
        if (argument != null) {
            anchorId = argument.getString("live_room_anchor_id");
            isAnchor = argument.getBoolean("live_room_is_anchor");
            recordId = argument.getString("live_room_record_id");
            isManager = argument.getBoolean("live_is_manager");
            roomId = argument.getString("live_room_id");
        }

        // Saved state is read after the arguments, so on recreation its values overwrite those
        // from getArguments; the keys match those written in onSaveInstanceState and newInstance.
        if (savedInstanceState != null) {
            anchorId = savedInstanceState.getString("live_room_anchor_id");
            isAnchor = savedInstanceState.getBoolean("live_room_is_anchor");
            recordId = savedInstanceState.getString("live_room_record_id");
            isManager = savedInstanceState.getBoolean("live_is_manager");
            roomId = savedInstanceState.getString("live_room_id");
        }
        initView();
    }

    public void initView() {
        View layout = mContentView.findViewById(R.id.ll_default_item);
        // Made visible before any data arrives, independent of whether the list ends up empty.
        layout.setVisibility(View.VISIBLE);
        usernameView = mContentView.findViewById(R.id.tv_rank_list_username);
        coinView = mContentView.findViewById(R.id.tv_rank_list_coin);
        rankNumberView = mContentView.findViewById(R.id.tv_rank_list_number);
        avatarView = mContentView.findViewById(R.id.civ_live_list_avatar);
        loadingView = mContentView.findViewById(R.id.loading_init);
        recyclerView = mContentView.findViewById(R.id.rv_user_list);

        refreshLayout = mContentView.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 and marks the response as a replacement, so
                // the callback clears userList before adding rows.
                page = 1;
                isRefreshing = true;
                loadRankList(page);
            }
        });
        // The adapter is created before the first request, since the response callback calls
        // setNewData and the load-more methods on it.
        initAdapter();
        page = 1;
        isRefreshing = true;
        loadRankList(page);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same five keys that initEventAndData reads back, so a recreated fragment
        // requests the same anchor's list.
        outState.putString("live_room_anchor_id", anchorId);
        outState.putBoolean("live_room_is_anchor", isAnchor);
        outState.putString("live_room_record_id", recordId);
        outState.putBoolean("live_is_manager", isManager);
        outState.putString("live_room_id", roomId);
    }

    private void initAdapter() {
        // Mode 1 makes RankListAdapter hide the mute view in every row.
        adapter = new RankListAdapter(recyclerView, 1);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more asks for the next page and clears isRefreshing so the response is
                // appended; for example, after pages 1 and 2 have loaded, this requests page 3.
                page = page + 1;
                isRefreshing = false;
                loadRankList(page);
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // 数据初始化，因为存在拉取网络数据接口存在延迟,所以有loading加载状态
        loadingView.showLoading();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's uid is turned into a string and passed with this fragment's
                // record id, room id and role flags; the dialog is shown only if the host is a
                // FragmentActivity, but the dismiss listener runs either way.
                DialogFragment instance = UserInfoDialog.newInstance(((LiveRoomUserListInfo) adapter.getItem(position)).getUid() + "", recordId, isAnchor, roomId, isManager);
                if (mActivity instanceof FragmentActivity){
                    instance.show(((FragmentActivity)mActivity).getSupportFragmentManager(), UserInfoDialog.class.getSimpleName());
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * 拉取数据
     */
    private void loadRankList(int page) {
        ApiCallback<LiveRoomRankBean> callback = new ApiCallback<LiveRoomRankBean>(this) {
            @Override
            public void handleResult(LiveRoomRankBean bean) {
                // Both the result and the error path end the refresh animation, whichever action
                // started the request.
                refreshLayout.finishRefresh();
                // Only a refreshing response clears the accumulated rows and rebinds the header
                // with the user's own rank; load-more responses keep the existing entries.
                if (isRefreshing) {
                    userList.clear();
                    bindUserInfo(bean.getUser_rank());
                }
                userList.addAll(bean.getRank_list());
                // If the list is still empty after merging, the loading view stays shown;
                // otherwise it is hidden to reveal the rows.
                if (userList.isEmpty()) {
                    loadingView.showLoading();
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                // A page with no entries ends paging: the list is still pushed to the adapter and
                // loadMoreEnd stops further requests. For example, if page 3 returns zero rows,
                // userList keeps the rows from pages 1 and 2.
                if (bean == null || bean.getRank_list().size() == 0) {
                    adapter.setNewData(userList);
                    adapter.loadMoreEnd();
                    return;
                }
                // A non-empty page re-enables load-more, and the full accumulated list replaces
                // the adapter's data.
                adapter.loadMoreComplete();
                adapter.setNewData(userList);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String msg) {
                refreshLayout.finishRefresh();
                // Completing load-more on failure lets the adapter ask again; the error message
                // replaces the loading view only when nothing has loaded yet, so rows already
                // shown stay visible.
                adapter.loadMoreComplete();
                if (userList.isEmpty()) {
                    loadingView.showError(msg, null);
                }
            }
        };
        // The second argument is the requested page and the third a fixed 1; the scheduler
        // transform is composed before the callback subscribes.
        Observable call = LiveApi.getRankList(anchorId, page, 1).compose(ApiSchedulers.ioToMain());
        call.subscribe(callback);
    }

    /**
     * Creates the fragment with the live room arguments.
     */
    public static LiveRoomUserListFragment newInstance(String anchorId, String recordId, boolean isAnchor, String roomId, boolean isManager) {
        LiveRoomUserListFragment fragment = new LiveRoomUserListFragment();
        Bundle bundle = new Bundle();

        // These keys must match those read in initEventAndData and written in onSaveInstanceState.
        bundle.putString("live_room_anchor_id", anchorId);
        bundle.putBoolean("live_room_is_anchor", isAnchor);
        bundle.putString("live_room_record_id", recordId);
        bundle.putBoolean("live_room_is_anchor", isAnchor);
        bundle.putString("live_room_id", roomId);
        bundle.putBoolean("live_is_manager", isManager);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定当前用户信息
     */
    private void bindUserInfo(LiveRoomUserListInfo user) {
        usernameView.setText(user.getNickname());
        // The coin amount is wrapped in a coloured font tag and rendered through Html.fromHtml, so
        // only the number stands out in the contribution text.
        String coin = "贡献 <font color='#FF408D'> " + user.getCoin() + "</font> 米币";
        coinView.setText(Html.fromHtml(coin));
        // A rank of 0 shows the unranked label; any other value is shown as NO. followed by the
        // rank, so 5 becomes NO.5.
        if (user.getRank() == 0) {
            rankNumberView.setText("未上榜 ");
        } else {
            rankNumberView.setText("NO." + user.getRank());
        }

        ImageLoader.loadImage(mActivity, user.getAvatar(), avatarView);
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        // Replaces any previously set listener; it takes effect for the next row tap.
        this.dismissListener = dismissListener;
    }

    /**
     * Single callback fired after a row tap has opened the user info dialog.
     */
    public interface OnDismissListener{
        void onDismiss();
    }
}
