/*
 * Declares the HTTP contract the app uses for live rooms, PK matches, audio/video calls, tasks,
 * gifts, medals, lotteries, turntables, prop exchange and Qiniu uploads. Retrofit reads the
 * annotations to build each request, sending parameters as query strings, form fields, multipart
 * parts or a raw body. Most methods return an RxJava Observable that emits a BaseNewRespBean or
 * BaseRespBean wrapper parsed from the response, while the two Qiniu methods return a plain Call.
 * The interface holds no state and enforces no call order, so any sequence such as init, build,
 * start and close of a live room is up to the caller.
 */
package com.yr.agora.api;

import com.yr.agora.bean.AnchorFightingListInfo;
import com.yr.agora.bean.AnchorPKListBean;
import com.yr.agora.bean.CheckCanAvChatResBean;
import com.yr.agora.bean.CloseRoomInfo;
import com.yr.agora.bean.DonorListBean;
import com.yr.agora.bean.EmptyBean;
import com.yr.agora.bean.GameGiftsResp;
import com.yr.agora.bean.GameTreasureLotteryBean;
import com.yr.agora.bean.GetToInviteInfoRespBean;
import com.yr.agora.bean.LeaveRecommendAnchorBean;
import com.yr.agora.bean.LiveItemBean;
import com.yr.agora.bean.LiveManagerInfo;
import com.yr.agora.bean.LiveMatchUserInfo;
import com.yr.agora.bean.LiveProjectBean;
import com.yr.agora.bean.LiveRoomBannerBean;
import com.yr.agora.bean.LiveRoomInviteBean;
import com.yr.agora.bean.LiveRoomRankBean;
import com.yr.agora.bean.LiveRoomUserInfo;
import com.yr.agora.bean.LiveRoomUserListInfo;
import com.yr.agora.bean.LiveSlideBean;
import com.yr.agora.bean.LiveTaskBean;
import com.yr.agora.bean.MedalWithTabBean;
import com.yr.agora.bean.PropExchangeBean;
import com.yr.agora.bean.QiNiuMessageBean;
import com.yr.agora.bean.RechargeInfoRespBean;
import com.yr.agora.bean.RewardGiftResp;
import com.yr.agora.bean.TaskInfoRespBean;
import com.yr.agora.bean.TreasureGiftBean;
import com.yr.agora.bean.TrumpetBean;
import com.yr.agora.bean.UserBlackInfo;
import com.yr.messagecenter.bean.AgoraCallInfoData;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;
import com.yr.usermanager.model.MedalBean;
import com.yr.usermanager.model.UserInfoIndexData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LiveRoomApi {

    //获取直播间用户列表
    @POST("/v1/live/user-list")
    @FormUrlEncoded
    Observable<BaseNewRespBean<List<LiveRoomUserListInfo>>> getLiveRoomUserList(@Field("record_id") String cid,
                                                                             @Field("page") int p,
                                                                             @Field("behavior") int b);

    //获取直播间用户详细信息
    @POST("/v1/live/user-info")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LiveRoomUserInfo>> getLiveRoomUserInfo(@Field("record_id") String recordId,
                                                                   @Field("uid") String uid,
                                                                   @Field("room_id") String roomId);

    //离开直播间时的推荐主播
    @GET("/v1/follow/leave-live-recommend")
    Observable<BaseNewRespBean<List<LeaveRecommendAnchorBean>>> getLeaveRecommendAnchor(@Query("anchor_id") String anchor_id);

    //获取PK记录
    @GET("/v1/pk/pk-record")
    Observable<BaseNewRespBean<AnchorFightingListInfo>> getPkRecord(@Query("page") int p);

    @POST("/v1/live/remove")
    @FormUrlEncoded
    Observable<BaseNewRespBean<EmptyBean>> remove(@Field("record_id") String record_id);

    //获取直播间管理员列表
    @GET("/v1/live/manager-list")
    Observable<BaseNewRespBean<List<LiveManagerInfo>>> liveManagerList(@Query("room_id") String room_id);

    //领取充值奖励
    @POST("/v1/task/recharge-reward")
    @FormUrlEncoded
    Observable<BaseNewRespBean<RechargeInfoRespBean>> getRechargeReward(@Field("a_id") String tag);

    //获取充值信息
    @GET("/v1/task/recharge-info")
    Observable<BaseNewRespBean<RechargeInfoRespBean>> getRechargeInfo();

    //获取直播间榜单
    @GET("/v1/live/rank-list")
    Observable<BaseNewRespBean<LiveRoomRankBean>> getRankList(@Query("anchor_id") String anchor_id,
                                                           @Query("page") int page,
                                                           @Query("type") int type);

    //主播设置/取消管理员
    @POST("/v1/live/manager")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> set_manager(@Field("room_id") long room_id,
                                          @Field("uid") String uid,
                                          @Field("behavior") String behavior);

    //修改直播间封面
    @POST("/v1/live/set-cover")
    @Multipart
    Observable<BaseNewRespBean<String>> set_cover(@Part MultipartBody.Part json);

    //静麦/解麦
    @POST("/v1/live/mute")
    @FormUrlEncoded
    Observable<BaseNewRespBean<EmptyBean>> mute(@Field("record_id") String recordId,
                                             @Field("uid") int uid,
                                             @Field("behavior") int mute);

    //拉黑/取消拉黑
    @POST("/v1/user/black")
    @FormUrlEncoded
    Observable<BaseNewRespBean<EmptyBean>> userBlack(@Field("to_user_id") String blackUid,
                                                  @Field("behavior") int behavior);
    //关注/取消关注
    @POST("/v1/live/follow")
    @FormUrlEncoded
    Observable<BaseNewRespBean<EmptyBean>> follow(@Field("record_id") String record_id,
                                              @Field("uid") String followUid,
                                              @Field("behavior") int behavior);

    //关注
    @POST("/v1/home-page/follow")
    @FormUrlEncoded
    Observable<BaseRespBean> follow(@Field("to_user_id") int followUid);

    //取消关注
    @POST("/v1/home-page/cancel-follow")
    @FormUrlEncoded
    Observable<BaseRespBean> cancelFollow(@Field("to_user_id") int followUid);


    //拉黑列表
    @GET("/v1/user/black-list")
    Observable<BaseNewRespBean<List<UserBlackInfo>>> getBlackList(@Query("page") int page);

    //获取勋章基础信息
    @GET("/v1/medal/series-lists")
    Observable<BaseNewRespBean<List<MedalBean>>> getMedalSeriesLists(@Query("uid") String uid,
                                                                  @Query("sub_type") String subType);

    //获取勋章详细信息
    @GET("/v1/medal/info")
    Observable<BaseNewRespBean<List<MedalWithTabBean>>> getMedalInfo();

    //获取徽章可用列表
    @GET("/v1/medal/check-lists")
    Observable<BaseNewRespBean<List<MedalBean>>> getMedalChecklists(@Query("uid") String uid);

    //勋章使用接口
    @POST("/v1/medal/use-medal")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> useMedal(@Field("id") String id);

    //用户挑战记录
    @GET("/v1/pk/pk-user-list")
    Observable<BaseNewRespBean<AnchorPKListBean>> userPkList(@Query("page") int page,
                                                          @Query("anchor_type") int anchor_type);

    //喇叭
    @GET("/v1/gift/get-horn-num")
    Observable<BaseNewRespBean<List<TrumpetBean>>> getHornNum();

    //喇叭
    @POST("/v1/gift/horn-use")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Object>> horn_use(@Field("id") int tag,
                                              @Field("msg") String msg,
                                              @Field("room_id") String room_id);

    //获取用户信息
    @GET("/v1/user/info")
    Observable<BaseNewRespBean<UserInfoIndexData>> userInfo();

    /**
     * Uses camelCase form keys, roomId and agoraDuration, where most endpoints here use
     * snake_case, so the keys must match the server exactly as written. agoraDuration is a
     * primitive int and is therefore always sent; a value of 0 goes out as "0" and is never
     * omitted the way a null String would be. The payload comes back as a String inside
     * BaseNewRespBean with no further typing, so any parsing of it is left to the subscriber.
     */
    @POST("/v1/chat/account")
    @FormUrlEncoded
    Observable<BaseNewRespBean<String>> chatAccount(@Field("roomId") String roomId,
                                                 @Field("agoraDuration") int agoraDuration);

    //随机匹配PK用户
    @GET("/v1/pk/rand-pk-user")
    Observable<BaseNewRespBean<LiveMatchUserInfo>> randPkUser();

    //修改PK状态
    @POST("/v1/pk/modify")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> modify(@Field("status") int status);

    //PK接受或者拒绝
    @POST("/v1/pk/response-invite")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> responseInvite(@Field("pkId") int pkId,
                                                  @Field("response") int response);

    //结束PK
    @POST("/v1/pk/finish")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> finish(@Field("pkId") int pkId);

    //主播更新连线状态
    @POST("/v1/pk/connect-status")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> connectStatus(@Field("pkId") int pkId,
                                                 @Field("status") int status);

    //PK 贡献榜
    @GET("/v1/pk/donor-list")
    Observable<BaseNewRespBean<DonorListBean>> donorList(@Query("pkId") int pkId,
                                                       @Query("anchorId") int anchorId);

    //发起PK邀请
    @POST("/v1/pk/invite")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LiveRoomInviteBean>> invite(@Field("to_uid") String toUid,
                                                        @Field("type") int type,
                                                        @Field("anchor_type") int anchor_type);

    //================分割线================通话相关================分割线=============start
    //通话发起日志
    @POST("/v1/chat/log")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> callLog(@Field("call_id") String call_id,
                                         @Field("steps") String steps,
                                         @Field("log") String log);

    //获取被呼叫人信息
    @GET("/v1/chat/invite-info")
    Observable<BaseNewRespBean<GetToInviteInfoRespBean>> getToInviteInfo(@Query("call_type") int call_type,
                                                                      @Query("from_yunxin_accid") String from_yunxin_accid);

    //取消呼叫
    @POST("/v1/chat/un-invite")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> unInvite(@Field("type") int type,
                                            @Field("from_yunxin_accid") String from_yunxin_accid,
                                            @Field("to_yunxin_accid") String to_yunxin_accid,
                                            @Field("hang_up") String hang_up);

    //结束通话
    @POST("v1/chat/un-call")
    @FormUrlEncoded
    Observable<BaseNewRespBean<String>> unCall(@Field("roomId") String roo);

    //通话评分
    @POST("/v1/chat/score")
    @Multipart
    Observable<BaseNewRespBean> score(@Part List<MultipartBody.Part> boday);

    //接听
    @POST("/v1/chat/answer")
    @FormUrlEncoded
    Observable<BaseNewRespBean<String>> callAnswer(@Field("roomId") String roo);

    //检查是否可用
    @GET("/v1/chat/verification")
    Observable<BaseNewRespBean<CheckCanAvChatResBean>> checkCanAvChat(@Query("callType") String callType,
                                                                   @Query("toUid") int toUid,
                                                                   @Query("attach") String attach);

    //开始呼叫
    @POST("/v1/chat/call")
    @FormUrlEncoded
    Observable<BaseNewRespBean<AgoraCallInfoData>> call(@Field("total_call_id") int total_call_id,
                                               @Field("toUid") int tUid,
                                               @Field("callType") int callType,
                                               @Field("autoType") int autoType,
                                               @Field("ext") String ext);

    //--------------------直播相关接口---------------------------

    //七牛请求，地址由调用方传入
    @POST
    Call<QiNiuMessageBean> getQiniuToken(@Url String url,
                                         @HeaderMap Map<String, String> params,
                                         @Body RequestBody parts);
    @POST
    Call<QiNiuMessageBean> uploadToQiniu(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    //直播间结束
    @POST("/v1/live/close")
    @FormUrlEncoded
    Observable<BaseNewRespBean<CloseRoomInfo>> liveClose(@Field("record_id") String recordId,
                                                      @Field("close_result") int close_result);

    //初始化直播
    @POST("/v1/live/init")
    Observable<BaseNewRespBean<LiveProjectBean>> buildInit();

    //加入直播间
    @POST("/v1/live/join")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LiveSlideBean>> joinLive(@Field("record_id") String recordId);

    //创建直播间
    @POST("/v1/live/build")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LiveProjectBean>> buildLive(@Field("title") String title);

    //开始直播
    @POST("/v1/live/start")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LiveItemBean>> start(@Field("record_id") String recordId);

    //--------------------直播相关接口---------------------------

    //获取Task信息
    @POST("/v1/task/info")
    @FormUrlEncoded
    Observable<BaseNewRespBean<TaskInfoRespBean>> taskInfo(@Field("scene") int scene);

    //领取Task奖励
    @POST("/v1/task/reward")
    @FormUrlEncoded
    Observable<BaseNewRespBean<TaskInfoRespBean>> taskReward(@Field("scene") int scene,
                                                          @Field("task_id") int task_id);

    //赠送礼物
    @POST("/v1/gift/reward")
    @FormUrlEncoded
    Observable<BaseNewRespBean> giftReward(@Field("gift_id") int gift_id,
                                        @Field("to_yunxin_accid") String accId,
                                        @Field("num") String num);

    //获取Task信息
    @POST("/v1/task/live")
    @FormUrlEncoded
    Observable<BaseNewRespBean<List<LiveTaskBean>>> getLiveTask(@Field("room_id") int room_id);

    //领取Task信息
    @POST("/v1/task/received")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> getReceived(@Field("task_id") int task_id,
                                               @Field("room_id") int room_id);

    //获取抽奖活动列表
    @POST("/v1/lottery-activity/list")
    Observable<BaseNewRespBean<GameTreasureLotteryBean>> getLotteryActivityList();

    //抽奖
    @POST("/v1/lottery-activity/draw")
    @FormUrlEncoded
    Observable<BaseNewRespBean<TreasureGiftBean>> drawLottery(@Field("scene") int scene,
                                                           @Field("num") int num,
                                                           @Field("to_yunxin_accid") String accId,
                                                           @Field("aid") int aid);

    //获取道具兑换列表
    @POST("/v1/prop-exchange/list")
    Observable<BaseNewRespBean<PropExchangeBean>> getPropExchangeList();

    //道具兑换
    @POST("/v1/prop-exchange/exchange")
    @FormUrlEncoded
    Observable<BaseNewRespBean<PropExchangeBean>> propExchange(@Field("exchange_id") int exchange_id);

    /**
     * 获取转盘面板信息
     */
    @POST("/v1/turntable/list")
    @FormUrlEncoded
    Observable<BaseNewRespBean<GameGiftsResp>> getTurntableList(@Field("scene") int scene);

    /**
     * 转盘抽奖
     */
    @POST("/v1/turntable/draw")
    @FormUrlEncoded
    Observable<BaseNewRespBean<RewardGiftResp>> drawTurntable(@Field("scene") int scene,
                                                           @Field("num") int num,
                                                           @Field("to_yunxin_accid") String accId);


    //获取直播间横幅信息
    @GET("/v1/live/banner-lists")
    Observable<BaseNewRespBean<List<LiveRoomBannerBean>>> bannerLists(@Query("uid") String uid);

}
