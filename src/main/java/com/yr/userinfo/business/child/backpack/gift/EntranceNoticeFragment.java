/*
 * Shows backpack items from BackpackApi in a vertical list and lets the user use one through a
 * button in each row. initEventAndData binds the views, wires pull-to-refresh and the row button,
 * then calls loadData once. useItem sends the item id and, whether the call succeeds or fails,
 * calls loadData again, so the list is rebuilt from the server. backpackList is the same instance
 * the adapter holds, so each load refills it in place and notifies the adapter.
 * hideInitLoadingView ends every loading state the page can show.
 */
package com.yr.userinfo.business.child.backpack.gift;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.PagerItem;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.uikit.loading.LoadingView;
import com.yr.uikit.loading.YRRefreshLayout;
import com.yr.userinfo.R;
import com.yr.userinfo.api.BackpackApi;
import com.yr.userinfo.bean.BackpackBean;
import com.yr.userinfo.business.child.backpack.adapter.BackpackDecorAdapter;

import java.util.ArrayList;
import java.util.List;

public class EntranceNoticeFragment extends PagerItem {

    private RecyclerView recyclerView;
    private BackpackDecorAdapter decorAdapter;
    private YRRefreshLayout refreshLayout;
    private LoadingView loadingView;

    /**
     * The adapter keeps this exact list, so it must be cleared and refilled, never reassigned, or
     * the adapter would go on showing stale rows.
     */
    private List<BackpackBean> backpackList = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; requests are made directly from this fragment.
        return null;
    }

    @Override
    public String getTitle() {
        return "进场通知";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.userinfo_fragment_giftlist;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        loadingView = mContentView.findViewById(R.id.loading_init);
        refreshLayout = mContentView.findViewById(R.id.refresh_view);
        recyclerView = mContentView.findViewById(R.id.rv_list);

        decorAdapter = new BackpackDecorAdapter(backpackList);
        // A pull-to-refresh reruns the same fetch, and finishRefresh in hideInitLoadingView stops
        // the spinner on both success and error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(decorAdapter);
        decorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the use-now button acts; any other child view the adapter reports is
                // ignored. The position indexes backpackList directly, which matches the adapter's
                // rows because both share one list.
                if (view.getId() == R.id.tv_using_now_button) {
                    useItem(backpackList.get(position).getId());
                }
            }
        });

        // First load; the init loading view stays up until the first response or error.
        loadData();
    }


    /**
     * Shows the overlay, then reloads on both outcomes. Success leaves the overlay to the
     * hideInitLoadingView inside loadData, while failure hides it, toasts the server message and
     * still reloads.
     */
    public void useItem(int id) {
        showLoadingView();
        BackpackApi.useBackpackItem(id)
                .compose(ApiSchedulers.defaultScheduler())
                .subscribe(new ApiCallback<Void>(this) {
                    @Override
                    public void handleResult(Void aVoid) {
                        loadData();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        hideInitLoadingView();
                        toastMessage(msg);
                        loadData();

                    }
                });

    }

    public void loadData() {
        // Requests with the fixed argument 8, where MountFragment passes 6 to the same call.
        BackpackApi.getBackpack(8)
                .compose(ApiSchedulers.defaultScheduler())
                .subscribe(new ApiCallback<List<BackpackBean>>(this) {
                    @Override
                    public void handleResult(List<BackpackBean> backpackData) {
                        hideInitLoadingView();
                        backpackList.clear();
                        backpackList.addAll(backpackData);
                        decorAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        hideInitLoadingView();
                    }
                });
    }


    /**
     * Called on every request outcome so nothing keeps spinning: it removes the first-load view,
     * ends a pull-to-refresh and hides the overlay that useItem shows.
     */
    public void hideInitLoadingView() {
        loadingView.setVisibility(View.GONE);
        loadingView.dismiss();
        refreshLayout.finishRefresh();
        hideLoadingView();
    }
}
