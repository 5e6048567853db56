/*
 * Shows the user's stored gifts as a read-only three-column grid. initEventAndData binds the
 * views, wires pull-to-refresh, attaches a GiftListAdapter over giftList and calls loadData once.
 * loadData fetches the gift list and copies its entries into giftList, which the adapter shares,
 * then notifies the adapter. There is no item action, and hideInitLoadingView does not call
 * hideLoadingView.
 */
package com.yr.userinfo.business.child.backpack.gift;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.yr.userinfo.bean.AvchatGiftData;
import com.yr.userinfo.bean.GetAvchatGiftListResp;
import com.yr.userinfo.business.child.mygiftlist.GiftListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftListFragment extends PagerItem {

    private RecyclerView recyclerView;
    private GiftListAdapter giftAdapter;
    private YRRefreshLayout refreshLayout;
    private LoadingView loadingView;

    /**
     * Shared with giftAdapter, so it is refilled in place rather than replaced.
     */
    private List<AvchatGiftData> giftList = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public String getTitle() {
        return "礼物";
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

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Three gifts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        giftAdapter = new GiftListAdapter(getContext(), giftList);
        recyclerView.setAdapter(giftAdapter);

        loadData();
    }


    /**
     * Runs on both success and error so the first-load view and any pull-to-refresh spinner always
     * end.
     */
    public void hideInitLoadingView() {
        loadingView.setVisibility(View.GONE);
        loadingView.dismiss();
        refreshLayout.finishRefresh();
    }

    public void loadData() {

        BackpackApi.getGiftList()
                .compose(ApiSchedulers.defaultScheduler())
                .subscribe(new ApiCallback<GetAvchatGiftListResp>(this) {
                    @Override
                    public void handleResult(GetAvchatGiftListResp resp) {
                        hideInitLoadingView();
                        // The list is cleared before the copy, so a refresh replaces entries
                        // instead of appending duplicates.
                        giftList.clear();
                        giftList.addAll(resp.getUser_bag_gift_lists());
                        giftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        hideInitLoadingView();
                    }
                });
    }
}
