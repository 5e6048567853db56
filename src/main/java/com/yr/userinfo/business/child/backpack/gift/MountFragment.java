/*
 * Shows backpack items fetched with argument 6 in a three-column grid. Tapping one highlights it
 * and opens a BackpackDialog that can use the item or preview its SVGA animation. Only one dialog
 * is kept: a new tap dismisses the previous one, and a dismissal clears the highlight. A preview
 * downloads and parses the animation URL and plays it in an overlay container, with isPlaying
 * blocking new previews until playback finishes. useItem and loadData run the same
 * request-then-reload cycle over the shared backpackList as the entrance list.
 */
package com.yr.userinfo.business.child.backpack.gift;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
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
import com.yr.userinfo.business.child.backpack.adapter.BackpackAdapter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MountFragment extends PagerItem {

    private RecyclerView recyclerView;
    private BackpackAdapter backpackAdapter;
    private SVGAImageView svgaImageView;
    private SVGAParser svgaParser;
    private YRRefreshLayout refreshLayout;
    private LoadingView loadingView;
    /**
     * Overlay around the animation view, visible only while a preview is loading or playing.
     */
    private RelativeLayout svgaContainer;
    /**
     * The one open dialog, kept so the next tap can dismiss it before opening another.
     */
    private BackpackDialog dialog;

    private List<BackpackBean> backpackList = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public String getTitle() {
        return "坐骑";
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
        svgaImageView = mContentView.findViewById(R.id.svga_gift_image);
        svgaContainer = mContentView.findViewById(R.id.rl_svga_bg);

        backpackAdapter = new BackpackAdapter(backpackList);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // One parser is built per view setup and reused by every preview.
        svgaParser = new SVGAParser(getContext());

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(backpackAdapter);
        backpackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight is set before the dialog opens and reset to -1 by the dismiss
                // listener below.
                backpackAdapter.setSelectedPosition(position);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // getItem reads from the shared backpackList, so the dialog gets the same bean the
                // grid shows.
                dialog = new BackpackDialog(getContext(), backpackAdapter.getItem(position));
                dialog.setOnOkClickListener(new BackpackDialog.OnOkClickListener() {
                    @Override
                    public void onUse(BackpackBean backpackBean) {
                        // The dialog closes once the request starts; the outcome shows up through
                        // the reload inside useItem.
                        useItem(backpackBean.getId());
                        dialog.dismiss();
                    }

                    @Override
                    public void onPreview(BackpackBean item) {
                        try {
                            // Taps are ignored while an animation plays. The flag is only set
                            // after parsing completes and the drawable is on the view, and it is
                            // cleared in the onFinished callback.
                            if (isPlaying) return;
                            // The container is shown before the download so it covers the grid
                            // during parsing. It is hidden again on a parse error, a malformed URL
                            // or the end of playback.
                            svgaContainer.setVisibility(View.VISIBLE);
                            // Download and parse run asynchronously; onComplete or onError runs
                            // later.
                            svgaParser.decodeFromURL(new URL(item.getAnimation()), new SVGAParser.ParseCallback() {
                                @Override
                                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);

                                    svgaImageView.setImageDrawable(drawable);
                                    svgaImageView.startAnimation();
                                    isPlaying = true;
                                    // Only onFinished does work: it hides the overlay and clears
                                    // isPlaying so another preview can start.
                                    svgaImageView.setCallback(new SVGACallback() {
                                        @Override
                                        public void onPause() {

                                        }

                                        @Override
                                        public void onFinished() {
                                            svgaContainer.setVisibility(View.INVISIBLE);
                                            isPlaying = false;
                                        }

                                        @Override
                                        public void onRepeat() {

                                        }

                                        @Override
                                        public void onStep(int i, double v) {

                                        }
                                    });
                                }

                                @Override
                                public void onError() {
                                    svgaContainer.setVisibility(View.INVISIBLE);
                                }
                            });
                        } catch (MalformedURLException e) {
                            // A malformed animation string fails before any request, so the
                            // overlay is hidden at once.
                            svgaContainer.setVisibility(View.INVISIBLE);
                            e.printStackTrace();
                        }
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // -1 leaves no cell highlighted.
                        backpackAdapter.setSelectedPosition(-1);
                    }
                });
                dialog.show();
            }
        });

        loadData();
    }


    /**
     * Shows the overlay, then reloads on both outcomes; on failure it also hides the loading views
     * and toasts the server message first.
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
        // Fixed argument 6 selects what this page fetches from the same call the entrance list
        // uses with 8.
        BackpackApi.getBackpack(6)
                .compose(ApiSchedulers.defaultScheduler())
                .subscribe(new ApiCallback<List<BackpackBean>>(this) {
                    @Override
                    public void handleResult(List<BackpackBean> backpackData) {
                        hideInitLoadingView();
                        backpackList.clear();
                        backpackList.addAll(backpackData);
                        // backpackList is the adapter's own list, so notifying after the refill is
                        // enough to redraw the grid.
                        backpackAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        hideInitLoadingView();
                    }
                });
    }

    /**
     * Called on every request outcome: it removes the first-load view, hides the useItem overlay
     * and ends any pull-to-refresh.
     */
    public void hideInitLoadingView() {
        loadingView.setVisibility(View.GONE);
        loadingView.dismiss();
        hideLoadingView();
        refreshLayout.finishRefresh();
    }

    // true while a preview animation is on screen
    private boolean isPlaying = false;

}
