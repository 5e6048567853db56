package com.yr.messagecenter.api;

import com.yr.messagecenter.bean.resp.GiftListResp;
import com.yr.messagecenter.bean.resp.SendGiftResp;
import com.yr.usermanager.model.BaseNewRespBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The gift sheet's endpoints.
 */
public interface GiftService {

    /**
     * 礼物列表(商城礼物、背包礼物、余额)
     */
    @GET("/v1/gift/lists")
    Observable<BaseNewRespBean<GiftListResp>> getGiftList(@Query("is_live") int isLive);

    /**
     * 赠送礼物, send_type 0 from the shop, 1 from the bag
     */
    @POST("/v1/gift/reward")
    @FormUrlEncoded
    Observable<BaseNewRespBean<SendGiftResp>> giftReward(@Field("gift_id") int gift_id,
                                                         @Field("to_yunxin_accid") String accId,
                                                         @Field("num") String num,
                                                         @Field("send_type") int sendType,
                                                         @Field("is_live") int isLive);
}
