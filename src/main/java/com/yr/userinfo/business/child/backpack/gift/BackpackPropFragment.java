/*
 * Shows the backpack's props in a three-column grid and lets the user mark one as selected. The
 * first setup and pull-to-refresh both call loadProps. loadProps passes the whole server result to
 * the adapter and stops the refresh spinner whether the request succeeds or fails. Selection is
 * kept only in the adapter, and tapping a cell sends no request.
 */
package com.yr.userinfo.business.child.backpack.gift;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.PagerItem;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.uikit.loading.YRRefreshLayout;
import com.yr.userinfo.R;
import com.yr.userinfo.api.BackpackApi;
import com.yr.userinfo.bean.BackPackPropItemBean;
import com.yr.userinfo.business.child.backpack.adapter.BackpackPropAdapter;

import java.util.List;

/**
 * 背包-道具
 */
public class BackpackPropFragment extends PagerItem {

    private RecyclerView recyclerView;
    private YRRefreshLayout refreshLayout;
    private BackpackPropAdapter propAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.userinfo_fragment_backpack_daoju;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        refreshLayout = (YRRefreshLayout) mContentView.findViewById(R.id.refresh_view);
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_list);
        // Created empty; its data arrives only through setNewData in loadProps.
        propAdapter = new BackpackPropAdapter();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadProps();
            }
        });

        // Three columns per row, so for example 7 props fill 3 rows, the last holding one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(propAdapter);
        propAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped cell through the adapter alone; no network call is made.
                propAdapter.selectItem(position);
            }
        });

        loadProps();
    }

    public void loadProps() {
        // Both callbacks call finishRefresh so the spinner stops even when the request fails. On
        // failure the previously shown props stay in place.
        BackpackApi.getPropList().compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<List<BackPackPropItemBean>>(this) {
            @Override
            public void handleResult(List<BackPackPropItemBean> result) {
                refreshLayout.finishRefresh();
                // Hands the full result to the adapter in one step, replacing whatever it showed
                // before.
                propAdapter.setNewData(result);
            }

            @Override
            public void handleException(Throwable error, String errorCode, String errorMsg) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public String getTitle() {
        return "道具";
    }
}
