/*
 * Shows a dialog-style screen that pages horizontally through a list of medals passed in the
 * launching intent under the "data" key, and lets the user wear the one currently centred.
 * initEventAndData reads and checks the list before initView builds the gallery, so every handler
 * set up in initView can assume a non-empty list. The arrow buttons and the wear button all read
 * the gallery's current scrolled position. Wearing sends the medal id to LiveApi.useMedal and
 * closes the page only when that call succeeds.
 */
package com.yr.agora.dialog.medal.globaldialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.ui.medal.adapter.MedalListAdapter;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.uikit.banner.GalleryRecyclerView;
import com.yr.usermanager.model.CustomMedalListBean;

import io.reactivex.Observable;

public class GlobalMedalDialogActivity extends YRBaseActivity implements View.OnClickListener {
    private GalleryRecyclerView medalGallery;
    private MedalListAdapter medalAdapter;
    private CustomMedalListBean medalListBean;

    private ImageView rightButton;
    private ImageView leftButton;

    @Override
    protected int getLayoutId() {
        return R.layout.agora_activity_global_medal_dialog;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The page closes before any view is wired when the extra is absent or holds no medals;
        // initView and its click handlers index into the list and depend on this check.
        medalListBean = (CustomMedalListBean) getIntent().getSerializableExtra("data");
        if (medalListBean == null || medalListBean.getData_list() == null || medalListBean.getData_list().size() ==0){
            closeCurrPage();
            return;
        }
        initView();
    }

    public void initView(){
        rightButton = findViewById(R.id.iv_medal_right);
        leftButton = findViewById(R.id.iv_medal_left);
        medalGallery = findViewById(R.id.rv_medal_list);
        // With a single medal there is nothing to page to, so both arrows are hidden; with two or
        // more, both are shown.
        if (medalListBean.getData_list().size()>1) {
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
        }else{
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        }
        medalAdapter = new MedalListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        medalGallery.setLayoutManager(layoutManager);
        medalGallery.setAdapter(medalAdapter);
        medalGallery.setSpeed(5000)
                .setPageMargins(0, 0)
                .setScaleFactor(0.15f)
                .setAnimationType(0);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrPage();
            }
        });
        findViewById(R.id.iv_medal_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one item, clamped at 0: position 3 goes to 2, and position 0 stays at
                // 0.
                int position = medalGallery.getScrolledPosition();
                medalGallery.scrollToItem(position>0?(position-1):0);
            }
        });
        findViewById(R.id.iv_medal_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one item, clamped at the last index: with 4 medals, position 2
                // goes to 3, and position 3 stays at 3.
                int position = medalGallery.getScrolledPosition();
                medalGallery.scrollToItem((position<medalListBean.getData_list().size()-1)?(position+1):(medalListBean.getData_list().size()-1));
            }
        });
        findViewById(R.id.iv_medal_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes the same list that was given to the adapter, so it picks
                // the medal currently shown.
                int position = medalGallery.getScrolledPosition();
                wearMedal(medalListBean.getData_list().get(position).getId());
            }
        });
        medalAdapter.setNewData(medalListBean.getData_list());
        // Opens the gallery on the last medal, e.g. index 4 when there are 5.
        medalGallery.scrollToItem(medalListBean.getData_list().size()-1);
    }

    /**
     * Shows the loading view, then subscribes to the use-medal request with the id sent as a
     * string. On success it shows a toast, hides the loading view and closes the page. On failure
     * it only hides the loading view, so the page stays open.
     */
    public void wearMedal(int medalId){
        showLoadingView();
        Observable medalCall = LiveApi.useMedal(String.valueOf(medalId)).compose(ApiSchedulers.applySchedulers());
        ApiCallback<Void> callback = new ApiCallback<Void>(this) {
            @Override
            public void handleResult(Void result) {
                GlobalMedalDialogActivity.this.toastMessage("佩戴成功");
                GlobalMedalDialogActivity.this.hideLoadingView();
                GlobalMedalDialogActivity.this.closeCurrPage();
            }

            @Override
            public void handleException(Throwable exception, String code, String msg) {
                GlobalMedalDialogActivity.this.hideLoadingView();
            }
        };
        medalCall.subscribe(callback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
