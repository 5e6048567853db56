/*
 * On setup, wires a linear list, load-more and pull-to-refresh, then loads page 1. Every load goes
 * through loadPage, which takes the subclass's request, applies ApiSchedulers and subscribes a
 * PageCallback that is given the refresh layout, the adapter and the requested page number. The
 * page counter moves only when a result arrives.
 */
package com.yr.userinfo.business.child.callhistory;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.PagerItem;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.base.net.rx.PageCallback;
import com.yr.uikit.loading.YRRefreshLayout;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.userinfo.R;
import com.yr.userinfo.bean.GetCallListsItemResp;

import io.reactivex.Observable;

import java.util.List;

/**
 * A page of call records, paged by the server: pull-to-refresh reloads page 1, scrolling to the
 * end loads the next page.
 */
public abstract class CallListFragment extends PagerItem {

    private YRRefreshLayout refreshLayout;
    private CallListAdapter adapter;
    /**
     * The last page whose result arrived. A failed request leaves it unchanged, so the next
     * load-more asks for the same number again.
     */
    private int page = 1;

    /**
     * The server call for one page of this list.
     */
    protected abstract Observable<BaseNewRespBean<List<GetCallListsItemResp.CallListsItem>>> request(int page);

    @Override
    protected int getLayoutId() {
        // The layout must contain refresh_view as a YRRefreshLayout and rv_list as a RecyclerView,
        // or the casts below fail.
        return R.layout.userinfo_fragment_backpack_daoju;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; requests go straight through request() instead.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        refreshLayout = (YRRefreshLayout) mContentView.findViewById(R.id.refresh_view);
        RecyclerView recyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CallListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 2 has arrived, this asks for page 3.
                loadPage(page + 1);
            }
        }, recyclerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(1);
            }
        });
        // Runs after both listeners are attached.
        loadPage(1);
    }

    private void loadPage(final int requestPage) {
        request(requestPage).compose(ApiSchedulers.applySchedulers()).subscribe(new PageCallback<GetCallListsItemResp.CallListsItem>(this, refreshLayout, adapter, requestPage) {
            @Override
            public void handleResult(List<GetCallListsItemResp.CallListsItem> result) {
                // Set before the base handling runs. A refresh while on page 3 sets page to 1, so
                // the next load-more asks for page 2.
                page = requestPage;
                super.handleResult(result);
            }
        });
    }
}
