package com.yr.base.net.rx;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * The reply to one page of a server-paged list: page 1 replaces the rows, a later page adds its
 * rows, an empty page ends load-more; either way the pull-to-refresh stops.
 */
public class PageCallback<T> extends ApiCallback<List<T>> {

    private final RefreshLayout refreshLayout;
    private final BaseQuickAdapter<T, ?> adapter;
    private final int page;

    public PageCallback(Object host, RefreshLayout refreshLayout, BaseQuickAdapter<T, ?> adapter, int page) {
        super(host);
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public void handleResult(List<T> result) {
        refreshLayout.finishRefresh();
        if (page == 1) {
            adapter.setNewData(result);
        } else if (result != null) {
            adapter.addData(result);
        }
        if (result == null || result.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void handleException(Throwable e, String code, String msg) {
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }
}
