/*
 * Shows the user's chat decorations from the backpack in a vertical list and lets the user switch
 * which one is in use. The first load, pull-to-refresh and every use request all end in
 * loadDecorations, which refills decorList in place and tells the adapter to redraw. Tapping an
 * item's use button sends that entry's id to useDecoration. On success or failure of that request,
 * the list is fetched again so it matches the server. hideInitLoadingView is the single place that
 * clears every loading indicator.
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

/**
 * 背包-聊天装饰
 */
public class BackpackDecorFragment extends PagerItem {

    private RecyclerView recyclerView;
    private YRRefreshLayout refreshLayout;
    private BackpackDecorAdapter adapter;
    private LoadingView loadingView;
    /**
     * Given to the adapter at construction and later updated in place (clear, addAll,
     * notifyDataSetChanged), never replaced with a new list.
     */
    private List<BackpackBean> decorList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.userinfo_fragment_giftlist;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Clears every progress indicator at once: the first-load view, the pull-to-refresh spinner
     * and the overlay that useDecoration shows. It is called on both the success and the error
     * path, so none of them stays visible after a request ends.
     */
    public void hideInitLoadingView() {
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
        refreshLayout.finishRefresh();
        hideLoadingView();
    }


    @Override
    protected void initEventAndData(Bundle bundle) {
        loadingView = (LoadingView) mContentView.findViewById(R.id.loading_init);
        refreshLayout = (YRRefreshLayout) mContentView.findViewById(R.id.refresh_view);
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_list);
        // The adapter must exist before loadDecorations runs below, because its result callback
        // calls adapter.notifyDataSetChanged.
        adapter = new BackpackDecorAdapter(decorList);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDecorations();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_using_now_button) {
                    //切换装扮
                    int id = decorList.get(position).getId();
                    useDecoration(id);

                }
            }
        });

        loadDecorations();
    }

    public void loadDecorations() {
        // Requests the backpack list with the fixed argument 9. The scheduler transform is applied
        // before subscribing, and the result is delivered to the callback.
        BackpackApi.getBackpackList(9).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<List<BackpackBean>>(this) {
            @Override
            public void handleResult(List<BackpackBean> result) {
                hideInitLoadingView();
                // Replaces the contents instead of appending. For example, with 3 old entries and
                // 2 returned, the list ends with those 2.
                decorList.clear();
                decorList.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleException(Throwable error, String errorCode, String errorMsg) {
                hideInitLoadingView();
            }
        });
    }

    public void useDecoration(int decorId) {
        showLoadingView();
        // On success nothing is hidden here; the follow-up loadDecorations clears the overlay
        // through hideInitLoadingView. On failure the overlay is cleared, the server's message is
        // shown, and the list is still reloaded.
        BackpackApi.useDecoration(decorId).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<Void>(this) {
            @Override
            public void handleResult(Void result) {
                loadDecorations();
            }

            @Override
            public void handleException(Throwable error, String errorCode, String errorMsg) {
                hideInitLoadingView();
                toastMessage(errorMsg);
                loadDecorations();
            }
        });
    }

    @Override
    public String getTitle() {
        return "聊天装饰";
    }
}
