/*
 * A dialog that lets the user pick a gift and a quantity and send it to the IM user whose id comes
 * in the arguments. initEventAndData reads that id and the live-gift flag, finds the views and
 * calls the presenter's init. The other SendRequestGiftContract.View methods receive the gift
 * list, failures and send results. The gift tab (sendType 0) and the package tab (sendType 1)
 * share one ViewPager, and each switch replaces the adapter, the page listener and the indicator
 * dots. On submit, mCurrentSelectGift, the quantity text and sendType together form the request
 * passed to sendRequestGift.
 */
package com.yr.messagecenter.common.gift.send;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.yr.base.mvp.BaseDialogFragment;
import com.yr.messagecenter.R;
import com.yr.messagecenter.bean.AvchatGiftData;
import com.yr.messagecenter.bean.resp.GiftListResp;
import com.yr.messagecenter.bean.resp.SendGiftResp;
import com.yr.router.Router;
import com.yr.router.request.RouteRequest;
import com.yr.tool.DensityUtil;
import com.yr.uikit.loading.LoadingView;
import com.yr.user.UserSessionManager;

import java.util.List;

/**
 * One onClick handles the recharge, quantity, submit and tab views by comparing view ids.
 */
public class SendRequestGiftDialog extends BaseDialogFragment<SendRequestGiftContract.Presenter> implements SendRequestGiftContract.View, View.OnClickListener {

    private TextView mTvBalance, mTvGiftNumber, mIvSubmit;
    private LinearLayout mLlIndicator, mLlSelectNumber;
    private LoadingView mLoading;
    private ViewPager mViewPager;
    private GiftPagerAdapter mViewPagerAdapter;
    private LinearLayout ll_package;
    private String mRemoteIMId;
    private GiftListResp mGiftListResp;
    private AvchatGiftData mCurrentSelectGift;
    private static final String EXTRA_KEY_REMOTE_IM_ID = "remote_im_id";
    private static final String EXTRA_KEY_IS_LIVE_GIFT = "is_live_gift";
    /**
     * Starts at 0 (gift tab) and becomes 1 on the package tab; it is sent with each request, and
     * updateList only adjusts package counts when it is 1.
     */
    private int sendType;

    /**
     * Decides whether type "3" gifts may be sent and whether goddess users keep the package tab;
     * it is also passed to the adapters and the presenter.
     */
    private boolean IsSendLiveGift = false;

    public static SendRequestGiftDialog getInstance(String remoteIMId, boolean IsSendLiveGift) {
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_REMOTE_IM_ID, remoteIMId);
        args.putBoolean(EXTRA_KEY_IS_LIVE_GIFT, IsSendLiveGift);
        SendRequestGiftDialog dialog = new SendRequestGiftDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Leaves the live flag out of the arguments, so initEventAndData falls back to false.
     */
    public static SendRequestGiftDialog getInstance(String remoteIMId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_REMOTE_IM_ID, remoteIMId);
        SendRequestGiftDialog dialog = new SendRequestGiftDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Resets the quantity to "1"; called on tab switches and when a gift list or selection
     * changes.
     */
    private void initGiftNumber() {
        mTvGiftNumber.setText("1");
    }

    private void initPageListener() {
        // The page count is captured here, so the listener must be re-added each time the adapter
        // is replaced, which both list builders do.
        final int count = mViewPagerAdapter.getCount();    // 获取总的页数
        // Drops the listener left by the previous adapter so a stale page count never redraws the
        // dots.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setIndicator(mLlIndicator, count, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Dots start on page 0; showBagGiftList then moves them to its own page.
        setIndicator(mLlIndicator, count, 0);
    }

    @Override
    public void hideInitLoadingView() {
        mLoading.setVisibility(View.GONE);
        mLoading.stopLoading();
    }

    private void initView() {
        mLlSelectNumber = (LinearLayout) mRootView.findViewById(R.id.ll_select_number);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.viewPager);
        mLlIndicator = (LinearLayout) mRootView.findViewById(R.id.ll_indicator);
        mTvBalance = (TextView) mRootView.findViewById(R.id.tv_balance);
        mTvGiftNumber = (TextView) mRootView.findViewById(R.id.tv_gift_number);
        mIvSubmit = (TextView) mRootView.findViewById(R.id.iv_submit);
        mLoading = (LoadingView) mRootView.findViewById(R.id.loading);
        v_line_gift = mRootView.findViewById(R.id.v_line_gift);
        v_line_package = mRootView.findViewById(R.id.v_line_package);
        v_title_gift = (TextView) mRootView.findViewById(R.id.v_title_gift);
        v_title_package = (TextView) mRootView.findViewById(R.id.v_title_my_package);

        mRootView.findViewById(R.id.tv_recharge).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_select_number).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_submit).setOnClickListener(this);
        ll_package = mRootView.findViewById(R.id.ll_package);
        ll_package.setOnClickListener(this);
        mRootView.findViewById(R.id.ll_gift).setOnClickListener(this);
        // Goddess sessions lose the package tab unless the dialog sends live gifts.
        if (UserSessionManager.getInstance(mActivity).isGoddess()) {
            if (!IsSendLiveGift) {
                ll_package.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closes the dialog before routing to the recharge page with fixed origin values.
        if (R.id.tv_recharge == id) {
            dismiss();
            RouteRequest nImChattingRequest = Router.getInstance().build("exampleapp://app.example/pay/recharge");
            nImChattingRequest.withInt("origin", 6);
            nImChattingRequest.withInt("origin_id", 0);
            nImChattingRequest.navigation(mActivity);
        } else if (R.id.ll_select_number == id) {
            showSelectGiftNumberPop();
        } else if (R.id.iv_submit == id) {
            // Submit needs a selected gift; otherwise only a toast is shown.
            if (mCurrentSelectGift == null) {
                toastMessage("请选择礼物");
                return;
            }
            int gift_id = mCurrentSelectGift.getGift_id();
            // The quantity is sent as the displayed text, either "1" or a value picked from the
            // popup.
            String giftNumber = mTvGiftNumber.getText().toString();

            // Type "3" gifts are refused outside live mode before any request is made.
            if("3".equals(mCurrentSelectGift.getGift_type()) && !IsSendLiveGift){
                Toast.makeText(mActivity, "该礼物暂不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.sendRequestGift(sendType, gift_id, mRemoteIMId, giftNumber, IsSendLiveGift);
        } else if (R.id.ll_package == id) {
            // The quantity resets even when the list response has not arrived, but nothing else
            // changes then, and sendType keeps its old value.
            initGiftNumber();
            if (mGiftListResp == null) {
                return;
            }
            // Opens on the first page with the first bag gift selected and the quantity cleared.
            showBagGiftList(0, 0, true);
            v_line_package.setVisibility(View.VISIBLE);
            v_line_gift.setVisibility(View.GONE);

            v_title_package.setTextColor(Color.parseColor("#FFFFFF"));
            v_title_package.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            v_title_gift.setTextColor(Color.parseColor("#80FFFFFF"));
            v_title_gift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Later sends are treated as package sends, so updateList adjusts bag counts.
            sendType = 1;
        } else if (R.id.ll_gift == id) {
            initGiftNumber();
            if (mGiftListResp == null) {
                return;
            }
            // showGiftListInfo sets sendType to 0 itself and rebuilds the pager from the stored
            // response.
            showGiftListInfo(mGiftListResp);
            v_line_package.setVisibility(View.GONE);
            v_line_gift.setVisibility(View.VISIBLE);

            v_title_package.setTextColor(Color.parseColor("#80FFFFFF"));
            v_title_package.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            v_title_gift.setTextColor(Color.parseColor("#FFFFFF"));
            v_title_gift.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            sendType = 0;
        }
    }

    /**
     * Rebuilds every dot on each call, using the page index as each dot's id. With 0 or 1 pages no
     * dots are shown. For example, count 3 and index 1 give unselected, selected, unselected.
     */
    private void setIndicator(ViewGroup indicatorLayout, int count, int index) {
        if (count <= 1) {
            indicatorLayout.removeAllViews();
        } else {
            indicatorLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView pointView = new ImageView(indicatorLayout.getContext());
                pointView.setId(i);
                if (i == index) {
                    pointView.setBackgroundResource(R.drawable.nim_moon_page_selected);
                } else {
                    pointView.setBackgroundResource(R.drawable.nim_moon_page_unselected);
                }
                indicatorLayout.addView(pointView);
            }
        }
    }

    /**
     * Shows the quantity options of the selected gift. With no gift it shows a toast, and with a
     * null or empty option list it returns silently.
     */
    private void showSelectGiftNumberPop() {
        if (mCurrentSelectGift == null) {
            toastMessage("请选择礼物");
            return;
        }
        List<AvchatGiftData.Quantities> quantities = mCurrentSelectGift.getQuantities();
        if (quantities == null || quantities.isEmpty()) {
            return;
        }
        SelectGiftNumberPopWindow selectGiftNumberPopWindow = new SelectGiftNumberPopWindow(mActivity, quantities);
        selectGiftNumberPopWindow.setOnItemSelectListener(new SelectGiftNumberPopWindow.OnItemSelectListener() {
            @Override
            public void onItemSelect(String selectNumber) {
                mTvGiftNumber.setText(selectNumber);
            }
        });
        // The negative offsets move the popup 20dp left and 205dp up from its usual drop-down
        // position below the selector.
        int xOffset = -DensityUtil.dip2px(mActivity, 20);
        int yOffset = -DensityUtil.dip2px(mActivity, 205);
        selectGiftNumberPopWindow.showAsDropDown(mLlSelectNumber, xOffset, yOffset);
    }

    private View v_line_package, v_line_gift;
    private TextView v_title_gift, v_title_package;

    /**
     * Needs mGiftListResp to be set. current is the page to show and start is the slot on that
     * page passed to setSelectedPosition. mCurrentSelectGift is set to gift_lists.get(start),
     * which updateList then replaces with the gift it actually sent.
     */
    public void showBagGiftList(int start, int current, boolean isClear) {
        List<AvchatGiftData> gift_lists = mGiftListResp.getUser_bag_gift_lists();
        mViewPagerAdapter = new GiftPagerAdapter(mActivity, gift_lists, IsSendLiveGift);
        mViewPagerAdapter.setOnItemClickListener(new GiftPagerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(AvchatGiftData giftData) {
                mTvGiftNumber.setText("1");
                mCurrentSelectGift = giftData;
            }
        });
        mViewPager.setAdapter(mViewPagerAdapter);
        // Keeps the ViewPager out of its parent's saved state, so a restore cannot bring back a
        // page from an earlier adapter.
        mViewPager.setSaveFromParentEnabled(false);
        // The offscreen limit is computed as gifts / 8 + 1. For example, 20 gifts give a limit of
        // 3, and 8 or fewer give 1.
        if (gift_lists != null && gift_lists.size() > 8) {
            mViewPager.setOffscreenPageLimit(gift_lists.size() / 8 + 1);
        } else {
            mViewPager.setOffscreenPageLimit(1);
        }

        // Runs before initPageListener adds its listener, so that listener does not see this jump;
        // the dots are set to this page right after it.
        mViewPager.setCurrentItem(current);

        initPageListener();
        setIndicator(mLlIndicator, mViewPagerAdapter.getCount(), current);
        // An empty bag switches the loading view to its empty state; otherwise the loader is
        // hidden.
        if (gift_lists == null || gift_lists.size() == 0) {
            showEmptyView();
        } else {
            hideInitLoadingView();
        }
        // When updateList passes false, the quantity chosen for a repeated send is kept.
        if (isClear) {
            mTvGiftNumber.setText("1");
        }
        // With an empty bag nothing stays selected, so submit asks for a gift.
        if (gift_lists == null || gift_lists.size() < 1) {
            mCurrentSelectGift = null;
        } else {
            mCurrentSelectGift = gift_lists.get(start);
            mViewPagerAdapter.setSelectedPosition(current, start);
        }
    }

    @Override
    public void showEmptyView() {
        mLoading.showEmpty();
    }

    /**
     * This is the only place mGiftListResp is assigned, so both tab clicks do nothing until it has
     * run. It shows the balance text, rebuilds the pager from the regular list, resets the
     * quantity and selects the first gift.
     */
    @Override
    public void showGiftListInfo(GiftListResp giftListResp) {
        sendType = 0;
        mTvBalance.setText(giftListResp.getBalance_text());
        mGiftListResp = giftListResp;
        List<AvchatGiftData> gift_lists = mGiftListResp.getGift_lists();
        mViewPagerAdapter = new GiftPagerAdapter(mActivity, gift_lists, IsSendLiveGift);
        mViewPagerAdapter.setOnItemClickListener(new GiftPagerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(AvchatGiftData giftData) {
                initGiftNumber();
                mCurrentSelectGift = giftData;
            }
        });
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setSaveFromParentEnabled(false);
        if (gift_lists != null && gift_lists.size() > 8) {
            mViewPager.setOffscreenPageLimit(gift_lists.size() / 8 + 1);
        } else {
            mViewPager.setOffscreenPageLimit(1);
        }

        initPageListener();

        // This setup repeats showBagGiftList, but for page 0 and the regular gift list.
        if (gift_lists == null || gift_lists.size() == 0) {
            showEmptyView();
        } else {
            hideInitLoadingView();
        }
        initGiftNumber();
        if (gift_lists != null && gift_lists.size() != 0) {
            mCurrentSelectGift = gift_lists.get(0);
            mViewPagerAdapter.setSelectedPosition(0, 0);
        } else {
            mCurrentSelectGift = null;
        }
    }

    /**
     * The error view's retry reloads the list with the same live flag.
     */
    @Override
    public void showInitFailedView(String error) {
        mLoading.showError(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getGiftList(IsSendLiveGift);
            }
        });
    }

    @Override
    public void showInitLoadingView() {
        mLoading.setVisibility(View.VISIBLE);
        mLoading.showLoading();
        mLoading.startLoading();
    }

    @Override
    public void showTextPrice(String textPrice) {
        if (mTvBalance != null) {
            mTvBalance.setText(textPrice);
        }
    }

    /**
     * Writes the new balance to both the label and the stored response, so a rebuilt tab keeps it.
     * Gift-tab sends and responses with gift id 0 stop after that.
     */
    @Override
    public void updateList(SendGiftResp sendGiftResp) {
        if (mTvBalance != null) {
            mTvBalance.setText(sendGiftResp.getBalance());
        }
        mGiftListResp.setBalance_text(sendGiftResp.getBalance());
        if (sendType != 1 || sendGiftResp.getGift_id() == 0) {
            return;
        }

        // Looks up the sent gift by id and changes the bag list in place. If nothing matches, only
        // the balance changes.
        for (int i = 0; i < mGiftListResp.getUser_bag_gift_lists().size(); i++) {     //设置已选中的礼物

            if (sendGiftResp.getGift_id() == mGiftListResp.getUser_bag_gift_lists().get(i).getGift_id()) {
                // A remaining count of 0 removes the gift and rebuilds the bag at page 0, slot 0.
                if (sendGiftResp.getGift_num() == 0) {
                    mGiftListResp.getUser_bag_gift_lists().remove(i);
                    showBagGiftList(0, 0, true);
                    // showBagGiftList has already selected the first remaining gift, and this sets
                    // it again when more than one is left.
                    if (mGiftListResp.getUser_bag_gift_lists().size() > 1) {
                        mCurrentSelectGift = mGiftListResp.getUser_bag_gift_lists().get(0);
                    }
                    return;
                } else {
                    // Otherwise the count is stored as a string and the pager reopens on that
                    // gift's page and slot. For example, index 10 gives page 1, slot 2.
                    mGiftListResp.getUser_bag_gift_lists().get(i).setGift_num(String.valueOf(sendGiftResp.getGift_num()));
                    showBagGiftList(i % 8, i / 8, false);
                    // Replaces the selection made inside showBagGiftList with the gift that was
                    // just sent.
                    mCurrentSelectGift = mGiftListResp.getUser_bag_gift_lists().get(i);
                    return;
                }
            }
        }
    }

    private OnCloseClickListener mOnCloseClickListener;

    public void setCloseClickListener(OnCloseClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    /**
     * The close listener runs before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mOnCloseClickListener != null) {
            mOnCloseClickListener.onCloseClick();
        }
        super.onDestroy();
    }

    @Override
    public void setBtnSendImageRes(@DrawableRes int drawable) {
        mIvSubmit.setBackgroundResource(drawable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msgcenter_dialog_send_request_gift;
    }

    @Override
    protected float getLayoutWidth() {
        return 1;
    }

    @Override
    protected float getDimAmount() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Saved state is read after the arguments, so its values win after recreation.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mRemoteIMId = arguments.getString(EXTRA_KEY_REMOTE_IM_ID);
            IsSendLiveGift = arguments.getBoolean(EXTRA_KEY_IS_LIVE_GIFT, false);
        }
        if (savedInstanceState != null) {
            mRemoteIMId = savedInstanceState.getString(EXTRA_KEY_REMOTE_IM_ID);
            IsSendLiveGift = savedInstanceState.getBoolean(EXTRA_KEY_IS_LIVE_GIFT, false);
        }
        // initView must run before mPresenter.init, because the view callbacks use the fields it
        // fills.
        initView();
        mPresenter.init(IsSendLiveGift);
    }

    @Override
    protected SendRequestGiftContract.Presenter initPresenter() {
        return new SendRequestGiftPresenter(mActivity, this);
    }

    /**
     * Saves the id and live flag so initEventAndData can restore them when the dialog is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_KEY_REMOTE_IM_ID, mRemoteIMId);
        outState.putBoolean(EXTRA_KEY_IS_LIVE_GIFT, IsSendLiveGift);
    }
}
