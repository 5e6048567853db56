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

import java.util.List;
import java.util.Map;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;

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
    I1lIlI1lll1lI<BaseNewRespBean<List<LiveRoomUserListInfo>>> getLiveRoomUserList(@Field("record_id") String cid,
                                                                             @Field("page") int p,
                                                                             @Field("behavior") int b);

    //获取直播间用户详细信息
    @POST("/v1/live/user-info")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<LiveRoomUserInfo>> getLiveRoomUserInfo(@Field("record_id") String recordId,
                                                                   @Field("uid") String uid,
                                                                   @Field("room_id") String roomId);

    //离开直播间时的推荐主播
    @GET("/v1/follow/leave-live-recommend")
    I1lIlI1lll1lI<BaseNewRespBean<List<LeaveRecommendAnchorBean>>> getLeaveRecommendAnchor(@Query("anchor_id") String anchor_id);

    //获取PK记录
    @GET("/v1/pk/pk-record")
    I1lIlI1lll1lI<BaseNewRespBean<AnchorFightingListInfo>> getPkRecord(@Query("page") int p);

    /**
     * Posts record_id as a form field under the same key that close, join and start use. The
     * response body carries nothing beyond the BaseNewRespBean envelope. If record_id is null, the
     * field is dropped and the form body is sent with no fields at all.
     */
    @POST("/v1/live/remove")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<EmptyBean>> remove(@Field("record_id") String record_id);

    //获取直播间管理员列表
    @GET("/v1/live/manager-list")
    I1lIlI1lll1lI<BaseNewRespBean<List<LiveManagerInfo>>> liveManagerList(@Query("room_id") String room_id);

    //领取充值奖励
    @POST("/v1/task/recharge-reward")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<RechargeInfoRespBean>> getRechargeReward(@Field("a_id") String tag);

    //获取充值信息
    @GET("/v1/task/recharge-info")
    I1lIlI1lll1lI<BaseNewRespBean<RechargeInfoRespBean>> getRechargeInfo();

    //获取直播间榜单
    @GET("/v1/live/rank-list")
    I1lIlI1lll1lI<BaseNewRespBean<LiveRoomRankBean>> getRankList(@Query("anchor_id") String anchor_id,
                                                           @Query("page") int page,
                                                           @Query("type") int type);

    //主播设置/取消管理员
    @POST("/v1/live/manager")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Void>> set_manager(@Field("room_id") long room_id,
                                          @Field("uid") String uid,
                                          @Field("behavior") String behavior);

    //修改直播间封面
    @POST("/v1/live/set-cover")
    @Multipart
    I1lIlI1lll1lI<BaseNewRespBean<String>> set_cover(@Part MultipartBody.Part json);

    //静麦/解麦
    @POST("/v1/live/mute")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<EmptyBean>> mute(@Field("record_id") String recordId,
                                             @Field("uid") int uid,
                                             @Field("behavior") int mute);

    //拉黑/取消拉黑
    @POST("/v1/user/black")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<EmptyBean>> userBlack(@Field("to_user_id") String blackUid,
                                                  @Field("behavior") int behavior);
    //关注/取消关注
    @POST("/v1/live/follow")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<EmptyBean>> follow(@Field("record_id") String record_id,
                                              @Field("uid") String followUid,
                                              @Field("behavior") int behavior);

    //关注
    @POST("/v1/home-page/follow")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseRespBean> follow(@Field("to_user_id") int followUid);

    //取消关注
    @POST("/v1/home-page/cancel-follow")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseRespBean> cancelFollow(@Field("to_user_id") int followUid);


    //拉黑列表
    @GET("/v1/user/black-list")
    I1lIlI1lll1lI<BaseNewRespBean<List<UserBlackInfo>>> getBlackList(@Query("page") int page);

    //获取勋章基础信息
    @GET("/v1/medal/series-lists")
    I1lIlI1lll1lI<BaseNewRespBean<List<MedalBean>>> getMedalSeriesLists(@Query("uid") String uid,
                                                                  @Query("sub_type") String subType);

    //获取勋章详细信息
    @GET("/v1/medal/info")
    I1lIlI1lll1lI<BaseNewRespBean<List<MedalWithTabBean>>> getMedalInfo();

    //获取徽章可用列表
    @GET("/v1/medal/check-lists")
    I1lIlI1lll1lI<BaseNewRespBean<List<MedalBean>>> getMedalChecklists(@Query("uid") String uid);

    //勋章使用接口
    @POST("/v1/medal/use-medal")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Void>> useMedal(@Field("id") String id);

    //用户挑战记录
    @GET("/v1/pk/pk-user-list")
    I1lIlI1lll1lI<BaseNewRespBean<AnchorPKListBean>> userPkList(@Query("page") int page,
                                                          @Query("anchor_type") int anchor_type);

    //喇叭
    @GET("/v1/gift/get-horn-num")
    I1lIlI1lll1lI<BaseNewRespBean<List<TrumpetBean>>> getHornNum();

    //喇叭
    @POST("/v1/gift/horn-use")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Object>> horn_use(@Field("id") int tag,
                                              @Field("msg") String msg,
                                              @Field("room_id") String room_id);

    //获取用户信息
    @GET("/v1/user/info")
    I1lIlI1lll1lI<BaseNewRespBean<UserInfoIndexData>> userInfo();

    /**
     * The form keys here are camelCase ("roomId", "agoraDuration"), unlike the snake_case keys in
     * the live endpoints, so they must not be renamed to match the others. agoraDuration is sent
     * as a plain integer, and its unit is set by the server, not by this interface.
     */
    @POST("/v1/chat/account")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<String>> chatAccount(@Field("roomId") String roomId,
                                                 @Field("agoraDuration") int agoraDuration);

    //随机匹配PK用户
    @GET("/v1/pk/rand-pk-user")
    I1lIlI1lll1lI<BaseNewRespBean<LiveMatchUserInfo>> randPkUser();

    //修改PK状态
    @POST("/v1/pk/modify")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Void>> modify(@Field("status") int status);

    //PK接受或者拒绝
    @POST("/v1/pk/response-invite")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Void>> responseInvite(@Field("pkId") int pkId,
                                                  @Field("response") int response);

    //结束PK
    @POST("/v1/pk/finish")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Void>> finish(@Field("pkId") int pkId);

    //主播更新连线状态
    @POST("/v1/pk/connect-status")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Void>> connectStatus(@Field("pkId") int pkId,
                                                 @Field("status") int status);

    //PK 贡献榜
    @GET("/v1/pk/donor-list")
    I1lIlI1lll1lI<BaseNewRespBean<DonorListBean>> donorList(@Query("pkId") int pkId,
                                                       @Query("anchorId") int anchorId);

    //发起PK邀请
    @POST("/v1/pk/invite")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<LiveRoomInviteBean>> invite(@Field("to_uid") String toUid,
                                                        @Field("type") int type,
                                                        @Field("anchor_type") int anchor_type);

    //================分割线================通话相关================分割线=============start
    //通话发起日志
    @POST("/v1/chat/log")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Void>> callLog(@Field("call_id") String call_id,
                                         @Field("steps") String steps,
                                         @Field("log") String log);

    //获取被呼叫人信息
    @GET("/v1/chat/invite-info")
    I1lIlI1lll1lI<BaseNewRespBean<GetToInviteInfoRespBean>> getToInviteInfo(@Query("call_type") int call_type,
                                                                      @Query("from_yunxin_accid") String from_yunxin_accid);

    //取消呼叫
    @POST("/v1/chat/un-invite")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Void>> unInvite(@Field("type") int type,
                                            @Field("from_yunxin_accid") String from_yunxin_accid,
                                            @Field("to_yunxin_accid") String to_yunxin_accid,
                                            @Field("hang_up") String hang_up);

    //结束通话
    @POST("v1/chat/un-call")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<String>> unCall(@Field("roomId") String roo);

    //通话评分
    @POST("/v1/chat/score")
    @Multipart
    I1lIlI1lll1lI<BaseNewRespBean> score(@Part List<MultipartBody.Part> boday);

    //接听
    @POST("/v1/chat/answer")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<String>> callAnswer(@Field("roomId") String roo);

    //检查是否可用
    @GET("/v1/chat/verification")
    I1lIlI1lll1lI<BaseNewRespBean<CheckCanAvChatResBean>> checkCanAvChat(@Query("callType") String callType,
                                                                   @Query("toUid") int toUid,
                                                                   @Query("attach") String attach);

    //开始呼叫
    @POST("/v1/chat/call")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<AgoraCallInfoData>> call(@Field("total_call_id") int total_call_id,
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
    I1lIlI1lll1lI<BaseNewRespBean<CloseRoomInfo>> liveClose(@Field("record_id") String recordId,
                                                      @Field("close_result") int close_result);

    //初始化直播
    @POST("/v1/live/init")
    I1lIlI1lll1lI<BaseNewRespBean<LiveProjectBean>> buildInit();

    //加入直播间
    @POST("/v1/live/join")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<LiveSlideBean>> joinLive(@Field("record_id") String recordId);

    //创建直播间
    @POST("/v1/live/build")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<LiveProjectBean>> buildLive(@Field("title") String title);

    //开始直播
    @POST("/v1/live/start")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<LiveItemBean>> start(@Field("record_id") String recordId);

    //--------------------直播相关接口---------------------------

    //获取Task信息
    @POST("/v1/task/info")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<TaskInfoRespBean>> taskInfo(@Field("scene") int scene);

    //领取Task奖励
    @POST("/v1/task/reward")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<TaskInfoRespBean>> taskReward(@Field("scene") int scene,
                                                          @Field("task_id") int task_id);

    //赠送礼物
    @POST("/v1/gift/reward")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean> giftReward(@Field("gift_id") int gift_id,
                                        @Field("to_yunxin_accid") String accId,
                                        @Field("num") String num);

    //获取Task信息
    @POST("/v1/task/live")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<List<LiveTaskBean>>> getLiveTask(@Field("room_id") int room_id);

    //领取Task信息
    @POST("/v1/task/received")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<Void>> getReceived(@Field("task_id") int task_id,
                                               @Field("room_id") int room_id);

    //获取抽奖活动列表
    @POST("/v1/lottery-activity/list")
    I1lIlI1lll1lI<BaseNewRespBean<GameTreasureLotteryBean>> getLotteryActivityList();

    //抽奖
    @POST("/v1/lottery-activity/draw")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<TreasureGiftBean>> drawLottery(@Field("scene") int scene,
                                                           @Field("num") int num,
                                                           @Field("to_yunxin_accid") String accId,
                                                           @Field("aid") int aid);

    //获取道具兑换列表
    @POST("/v1/prop-exchange/list")
    I1lIlI1lll1lI<BaseNewRespBean<PropExchangeBean>> getPropExchangeList();

    //道具兑换
    @POST("/v1/prop-exchange/exchange")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<PropExchangeBean>> propExchange(@Field("exchange_id") int exchange_id);

    /**
     * 获取转盘面板信息
     */
    @POST("/v1/turntable/list")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<GameGiftsResp>> getTurntableList(@Field("scene") int scene);

    /**
     * 转盘抽奖
     */
    @POST("/v1/turntable/draw")
    @FormUrlEncoded
    I1lIlI1lll1lI<BaseNewRespBean<RewardGiftResp>> drawTurntable(@Field("scene") int scene,
                                                           @Field("num") int num,
                                                           @Field("to_yunxin_accid") String accId);


    //获取直播间横幅信息
    @GET("/v1/live/banner-lists")
    I1lIlI1lll1lI<BaseNewRespBean<List<LiveRoomBannerBean>>> bannerLists(@Query("uid") String uid);

}
