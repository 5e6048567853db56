/*
 * Declares the calls between the gift sheet's screen and its presenter. The presenter loads the
 * gift list and sends gifts. The view shows loading, failure, empty and loaded states, the price
 * text, the result of a send and the send button's image.
 */
package com.yr.messagecenter.common.gift.send;

import androidx.annotation.DrawableRes;

import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.BaseView;
import com.yr.messagecenter.bean.resp.GiftListResp;
import com.yr.messagecenter.bean.resp.SendGiftResp;

/**
 * The gift sheet's view and presenter.
 */
public interface SendRequestGiftContract {

    interface View extends BaseView {
        void showInitLoadingView();

        void hideInitLoadingView();

        void showInitFailedView(String error);

        void showEmptyView();

        void showGiftListInfo(GiftListResp giftListResp);

        void showTextPrice(String textPrice);

        void updateList(SendGiftResp sendGiftResp);

        void setBtnSendImageRes(@DrawableRes int drawable);
    }

    /**
     * Both loading and sending carry isLive down to the request.
     */
    interface Presenter extends BasePresenter {
        void init(boolean isLive);

        void getGiftList(boolean isLive);

        /**
         * sendType 0 sends from the shop, 1 from the bag.
         */
        void sendRequestGift(int sendType, int giftId, String remoteImId, String giftNumber, boolean isLive);
    }
}
