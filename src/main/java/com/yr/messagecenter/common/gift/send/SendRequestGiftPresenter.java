/*
 * Turns the screen's requests into calls on the gift API and routes each reply back to the view.
 * getGiftList shows the loading state first, then shows either the parsed list or the server's
 * failure message. sendRequestGift passes the send result to updateList and leaves failures to the
 * shared callback. Both requests run on the common schedulers, and a fresh service is taken from
 * the network client for every call.
 */
package com.yr.messagecenter.common.gift.send;

import android.content.Context;

import com.yr.base.mvp.BaseMvpPresenter;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.messagecenter.api.GiftService;
import com.yr.messagecenter.bean.resp.GiftListResp;
import com.yr.messagecenter.bean.resp.SendGiftResp;
import com.yr.network.NetworkClient;

/**
 * Loads the gift sheet's lists and sends gifts over the API.
 */
public class SendRequestGiftPresenter extends BaseMvpPresenter<SendRequestGiftContract.View> implements SendRequestGiftContract.Presenter {

    public SendRequestGiftPresenter(Context context, SendRequestGiftContract.View view) {
        super(context, view);
    }

    /**
     * NetworkClient.init must have run, or getInstance throws IllegalStateException.
     */
    private GiftService getApiService() {
        return NetworkClient.getInstance().create(GiftService.class);
    }

    @Override
    public void init(boolean isLive) {
        getGiftList(isLive);
    }

    @Override
    public void getGiftList(boolean isLive) {
        // The loading view is shown before the request, and neither callback below calls
        // hideInitLoadingView.
        mView.showInitLoadingView();
        // The boolean goes to the API as 1 for live and 0 otherwise.
        getApiService().getGiftList(isLive ? 1 : 0)
                .compose(ApiSchedulers.applySchedulers())
                .subscribe(new ApiCallback<GiftListResp>(mView) {
                    @Override
                    public void handleResult(GiftListResp giftListResp) {
                        mView.showGiftListInfo(giftListResp);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        // Only the message reaches the view; the throwable and the code are
                        // dropped.
                        mView.showInitFailedView(msg);
                    }
                });
    }

    @Override
    public void sendRequestGift(int sendType, int giftId, String remoteImId, String giftNumber, boolean isLive) {
        // The API takes the arguments in a different order from this method: giftId, remoteImId,
        // giftNumber, then sendType and the live flag as 1 or 0.
        getApiService().giftReward(giftId, remoteImId, giftNumber, sendType, isLive ? 1 : 0)
                .compose(ApiSchedulers.applySchedulers())
                .subscribe(new ApiCallback<SendGiftResp>(mView) {
                    @Override
                    public void handleResult(SendGiftResp sendGiftResp) {
                        // The whole reply is passed on, so the view can refresh from it.
                        mView.updateList(sendGiftResp);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        // The callback has already toasted the server's message.
                    }
                });
    }
}
