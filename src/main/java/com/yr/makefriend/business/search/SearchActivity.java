/*
 * Runs a user search screen: pressing the keyboard's search key sends the trimmed keyword to
 * FriendApi.searchUsers and shows the paged results in a list with pull-to-refresh and load-more.
 * The fields keyword, page and refreshing are shared by all three triggers. A first-page request
 * clears the accumulated searchResults list before appending, while load-more appends to it.
 * Tapping a row either routes to a room screen or opens a profile, depending on the row's online
 * status.
 */
package com.yr.makefriend.business.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.makefriend.ProfileNavigator;
import com.yr.makefriend.R;
import com.yr.makefriend.api.FriendApi;
import com.yr.makefriend.bean.GetSearchDataRespBean;
import com.yr.router.Router;
import com.yr.router.request.RouteRequest;
import com.yr.stats.StatsHelper;
import com.yr.stats.event.EventId;
import com.yr.stats.event.EventType;
import com.yr.uikit.loading.LoadingView;
import com.yr.uikit.loading.YRRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends YRBaseActivity implements View.OnClickListener {
    private EditText searchInput;
    private RecyclerView recyclerView;
    private TextView cancelButton;
    private ImageView closeButton;
    private SearchResultAdapter adapter;
    private YRRefreshLayout refreshLayout;
    private LoadingView loadingView;
    /**
     * Holds every page received since the last first-page load. It is passed whole to the adapter
     * on each successful page.
     */
    List<GetSearchDataRespBean.SearchData> searchResults = new ArrayList<>();
    /**
     * True for first-page loads (search key or pull) and false for load-more. handleResult clears
     * the list only when this is true, and handleException rolls the page back only when it is
     * false.
     */
    private boolean refreshing = false;
    /**
     * Read from the launching intent's "type" extra, defaulting to 0, and passed unchanged to
     * every search request.
     */
    private int searchType;
    /**
     * The last text submitted with the search key. Pull-to-refresh and load-more reuse it rather
     * than reading the input box again.
     */
    private String keyword;
    /**
     * One-based page number of the most recent request.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.makefriend_activity_search;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; requests are issued directly from loadSearchResults.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        searchType = getIntent().getIntExtra("type", 0);
        StatsHelper.onEvent(EventType.Page, EventId.jy_ss);

        searchInput = findViewById(R.id.et_search);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the search action; any other action returns false, so the system
                // handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 手动处理搜索的逻辑
                    hideKeyboard(searchInput, SearchActivity.this); // 调用隐藏键盘的方法
                    // Text that is empty after trimming sends no request, but it still replaces
                    // the stored keyword.
                    keyword = searchInput.getText().toString().trim();
                    // 根据键盘搜索键获取搜索结果
                    if (!TextUtils.isEmpty(keyword)) {
                        refreshing = true;
                        page = 1;
                        loadSearchResults(page);
                    }
                    return true;
                }
                return false;
            }
        });
        cancelButton = findViewById(R.id.cancel);
        closeButton = findViewById(R.id.close_text);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        loadingView = findViewById(R.id.loading_init);
        recyclerView = findViewById(R.id.rv_user_list);
        // The adapter keeps the context for loading avatar images.
        adapter = new SearchResultAdapter(mContext, recyclerView);
        refreshLayout = findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {// 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                refreshing = true;
                loadSearchResults(page);
            }
        });
        // 上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                SystemClock.sleep(1000);
                // The page is advanced before the request. If the request fails, handleException
                // steps it back so the same page is asked for again.
                page += 1;
                refreshing = false;
                loadSearchResults(page);
            }
        }, recyclerView);
        //recyclerView的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 4 navigates to the room route, passing the row's live_record_id as a
                // string and CLEAR_TOP. Any other status opens the profile for the row's user_id.
                if (SearchActivity.this.adapter.getItem(position).getOnline_status() == 4) {
                    RouteRequest routeRequest = Router.getInstance().build("miyueapp://m.miyue.com/av_chat/live_room");
                    routeRequest.withString("record_id", String.valueOf(SearchActivity.this.adapter.getItem(position).getLive_record_id()));
                    routeRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    routeRequest.navigate(mContext);
                } else {
                    ProfileNavigator.openProfile(mContext, SearchActivity.this.adapter.getItem(position).getUser_id() + "");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Shows the empty state until the first search returns.
        loadingView.showEmpty();
    }

    // 隐藏键盘的方法
    public static void hideKeyboard(EditText editText, Context context) {
        // Hides the soft keyboard using the window token of the given field, with no flags.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Results arrive on the main thread through ioToMain. Both callbacks stop the pull-to-refresh
     * indicator, whichever trigger started the request.
     */
    private void loadSearchResults(int page) {
        // 发起网络请求，获取与搜索关键字相关的用户数据
        FriendApi.searchUsers(page, keyword, searchType).compose(ApiSchedulers.ioToMain()).subscribe(new ApiCallback<GetSearchDataRespBean>(this) {
            @Override
            public void handleResult(GetSearchDataRespBean item) {
                refreshLayout.finishRefresh();
                // For example, a search returning 20 rows, then a load-more returning 5, leaves 25
                // rows; a later pull-to-refresh starts again from its own page 1.
                if (refreshing) searchResults.clear();

                if (item.getSearch_lists() != null) searchResults.addAll(item.getSearch_lists());
                // The empty view depends on the accumulated list, not just this page, so an empty
                // page 3 still keeps earlier rows visible.
                if (searchResults.isEmpty()) {
                    loadingView.showEmpty();
                    loadingView.setVisibility(View.VISIBLE);
                } else loadingView.setVisibility(View.GONE);

                // A null or empty page ends load-more, so no further pages are requested until a
                // new first-page load.
                if (item.getSearch_lists() == null || item.getSearch_lists().size() == 0) {
                    adapter.loadMoreEnd();
                    adapter.notifyDataSetChanged();
                    return;
                }

                adapter.loadMoreComplete();
                // The keyword is set before setNewData so the rebound rows highlight the current
                // keyword.
                adapter.setHighlightKeyword(keyword);
                adapter.setNewData(searchResults);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleException(Throwable e, String code, String msg) {
                toastMessage(msg);
                refreshLayout.finishRefresh();
                // A failed next page is asked for again on the next load-more.
                if (!refreshing) SearchActivity.this.page--;
                // Re-enables load-more after a failure so the user can trigger it again.
                adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // Clearing the input keeps the current results and the stored keyword.
        if (R.id.close_text == viewId) {
            searchInput.setText("");
        } else if (R.id.cancel == viewId) {
            finish();
        }
    }
}
