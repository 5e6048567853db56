/*
 * Base page for the live room's user lists. initEventAndData reads the arguments written by
 * withArguments and builds the adapter from createAdapter. It wires pull-to-refresh to reload and,
 * when pages() is true, load-more to the next page, then shows loading and fetches page 1. Each
 * fetch goes through request(page) and a PageCallback given the refresh layout, adapter and page;
 * afterwards loadingView shows only when the list is empty. A row click opens the user card for
 * userId(item) and notifies the dismiss listener, and a click on the row button calls onAction.
 */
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
import com.yr.agora.dialog.liveroom.UserInfoDialog;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.PagerItem;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.base.net.rx.PageCallback;
import com.yr.uikit.loading.LoadingView;
import com.yr.uikit.loading.YRRefreshLayout;
import com.yr.usermanager.model.BaseNewRespBean;

import io.reactivex.Observable;

import java.util.List;

/** A live room user list page: request(page) fills the list, a row opens the user card, its button calls onAction. */
public abstract class UserListPage<T> extends PagerItem {

    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected LoadingView loadingView;
    private YRRefreshLayout refreshLayout;

    protected String recordId;
    protected String roomId;
    protected int type;
    protected boolean isAnchor;
    protected boolean isManager;
    /**
     * Next page to request; starts at 1, and reload sets it back to 1.
     */
    private int page = 1;
    private OnDismissListener dismissListener;

    /**
     * Subclass factories call this; its keys must match those read in initEventAndData, or the
     * fields keep their defaults.
     */
    protected static <F extends UserListPage<?>> F withArguments(F fragment, String recordId, int type, boolean isAnchor, String roomId, boolean isManager) {
        Bundle bundle = new Bundle();
        bundle.putString("live_room_record_id", recordId);
        bundle.putInt("live_room_list_type", type);
        bundle.putBoolean("live_room_is_anchor", isAnchor);
        bundle.putString("live_room_id", roomId);
        bundle.putBoolean("live_room_is_manager", isManager);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(RecyclerView recyclerView);

    protected abstract Observable<BaseNewRespBean<List<T>>> request(int page);

    protected abstract int userId(T item);

    protected abstract void onAction(T item);

    /**
     * Returning false skips the load-more listener, so only page 1 is requested.
     */
    protected boolean pages() {
        return true;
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
        refreshLayout.setOnRefreshListener(refresh -> reload());
        adapter = createAdapter(recyclerView);
        if (pages()) {
            adapter.setOnLoadMoreListener(() -> {
                // Increments first so loadList asks for the following page, e.g. 1 then 2.
                page++;
                loadList();
            }, recyclerView);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The int id from userId becomes a string for the card.
            DialogFragment instance = UserInfoDialog.newInstance(userId(adapter.getItem(position)) + "", recordId, isAnchor, roomId, isManager);
            // The card shows only from a FragmentActivity, but the dismiss listener below runs
            // either way.
            if (mActivity instanceof FragmentActivity) {
                instance.show(((FragmentActivity) mActivity).getSupportFragmentManager(), UserInfoDialog.class.getSimpleName());
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_live_list_set_mute) {
                onAction(adapter.getItem(position));
            }
        });
        loadingView.showLoading();
        loadList();
    }

    protected void reload() {
        page = 1;
        loadList();
    }

    private void loadList() {
        // Captured now so the callback gets the page this request was for, even if page changes
        // before it returns.
        final int requested = page;
        request(requested).compose(ApiSchedulers.ioToMain())
                .subscribe(new PageCallback<T>(this, refreshLayout, adapter, requested) {
                    @Override
                    public void handleResult(List<T> list) {
                        // The base callback updates the adapter for this page first; the empty
                        // check then sees the new data.
                        super.handleResult(list);
                        loadingView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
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
