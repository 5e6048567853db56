/*
 * Declares the app's user, wallet, social, media-upload and verification calls as Retrofit
 * endpoints, so a Retrofit instance can generate the client. Each method returns an RxJava
 * Observable that carries the parsed server reply. Query-style reads use @GET with @Query values
 * added to the URL. Writes use @POST with either a form-encoded body built from @Field pairs or a
 * multipart body built from caller-made MultipartBody.Part objects. Replies are typed either as
 * BaseRespBean or as BaseNewRespBean wrapping the payload type. Several endpoints are shared by
 * two methods with different bodies or reply types: /v1/home-page/follow, /v1/upload/report and
 * /v1/user/setting.
 */
package com.yr.userinfo.api;

import com.yr.userinfo.bean.AboutDataResult;
import com.yr.userinfo.bean.BackPackPropItemBean;
import com.yr.userinfo.bean.BackpackBean;
import com.yr.userinfo.bean.BlackListResBean;
import com.yr.userinfo.bean.ContributionListRespBean;
import com.yr.userinfo.bean.EditUserData;
import com.yr.userinfo.bean.EmptyBean;
import com.yr.userinfo.bean.GetAccountDataResp;
import com.yr.userinfo.bean.GetAuthLiveInfoRespBean;
import com.yr.userinfo.bean.GetAuthRealNameUserinfoRespBean;
import com.yr.userinfo.bean.GetAuthenInfoRespBean;
import com.yr.userinfo.bean.GetAvchatGiftListResp;
import com.yr.userinfo.bean.GetBalanceDetailsResp;
import com.yr.userinfo.bean.GetCallListsItemResp;
import com.yr.userinfo.bean.GetCommentTagListRespBean;
import com.yr.userinfo.bean.GetGuardListRespBean;
import com.yr.userinfo.bean.GetReportInfoRespBean;
import com.yr.userinfo.bean.GetUpdateImageRespBean;
import com.yr.userinfo.bean.GetUserItemDataResp;
import com.yr.userinfo.bean.GetVideoFileNameFromAuthRespBean;
import com.yr.userinfo.bean.GetYoungPasswordRespBean;
import com.yr.userinfo.bean.GetYoungVideoListRespBean;
import com.yr.userinfo.bean.ImageInfo;
import com.yr.userinfo.bean.JsonAlbum;
import com.yr.userinfo.bean.MiLiIncomeDetailBean;
import com.yr.userinfo.bean.MiLiJSDetailBean;
import com.yr.userinfo.bean.RiceInfo;
import com.yr.userinfo.bean.Tags;
import com.yr.userinfo.bean.UploadReportPhotoResBean;
import com.yr.userinfo.bean.UserDataBean;
import com.yr.userinfo.bean.WalletData;
import com.yr.userinfo.business.personalcenter.bean.UserInfo;
import com.yr.userinfo.level.bean.LevelExpRespBean;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;
import com.yr.usermanager.model.GetUserDynamicDataRespBean;
import com.yr.usermanager.model.RecommendVideo;
import com.yr.usermanager.model.UserInfoIndexData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Query;
import retrofit2.http.Field;
import retrofit2.http.Multipart;
import retrofit2.http.Part;

public interface UserApi {

    /**
     * 获取粮票余额
     */
    @GET("/v1/wallet/main")
    Observable<BaseNewRespBean<WalletData>> getWallet();

    /**
     * 设置青少年模式状态
     */
    @FormUrlEncoded
    @POST("/v1/youngsters/set-status")
    Observable<BaseRespBean> setYoungStatus(@Field("status") String is_show);

    /**
     * 获取道具列表
     */
    @GET("/v1/gift/prop-list")
    Observable<BaseNewRespBean<List<BackPackPropItemBean>>> getPropList();

    /**
     * 历史足迹
     *
     * @param page 页码
     */
    @GET("/v1/user/foot-list")
    Observable<BaseNewRespBean<GetUserItemDataResp>> getFootList(@Query("page") int page);

    /**
     * 动态点赞
     */
    @FormUrlEncoded
    @POST("/v1/dynamic/praise")
    Observable<BaseRespBean> praiseDynamic(@Field("id") int dynamic_id);

    /**
     * 邀请通话
     *
     * @param type 通话类型
     */
    @FormUrlEncoded
    @POST("/v1/chat/invite")
    Observable<BaseNewRespBean<Void>> inviteCall(@Field("call_type") int type, @Field("to_uid") String to_uid);

    /**
     * 用户等级,升级经验值
     */
    @GET("/v1/user/level-exp")
    Observable<BaseNewRespBean<LevelExpRespBean>> getLevelExp();

    /**
     * 通话评价标签
     */
    @GET("/v1/home-page/call-comment")
    Observable<BaseNewRespBean<List<GetCommentTagListRespBean.TagBean>>> getCallComments(
            @Query("user_id") String user_id);

    /**
     * 取消动态点赞
     */
    @FormUrlEncoded
    @POST("/v1/dynamic/cancel-praise")
    Observable<BaseNewRespBean<Void>> cancelPraise(@Field("id") int dynamic_id);

    /**
     * 青少年模式视频列表
     */
    @GET("/v1/youngsters/video-lists")
    Observable<BaseNewRespBean<List<GetYoungVideoListRespBean.VideoList>>> getVideoLists();

    /**
     * 初始化获取数据接口
     */
    @GET("/v1/init/start")
    Observable<BaseNewRespBean<AboutDataResult>> getStartInit();

    /**
     * 收入明细
     */
    @GET("/v1/wallet/income-log")
    Observable<BaseNewRespBean<MiLiIncomeDetailBean>> getIncomeLog(@Query("page") int page, @Query("scene") String scene, @Query("date") String date);

    /**
     * 获取用户标签列表
     */
    @GET("/v1/user/tags-list")
    Observable<BaseNewRespBean<List<Tags>>> getTagsList(@Query("type") int type);

    /**
     * 绑定QQ
     */
    @FormUrlEncoded
    @POST("/v1/login/bind-qq")
    Observable<BaseRespBean> bindQq(@Field("openid") String openid);

    /**
     * 明细列表
     */
    @GET("/v1/wallet/obtain-log")
    Observable<BaseNewRespBean<GetBalanceDetailsResp>> getObtainLog(@Query("page") int page);


    /**
     * 修改粮票转入提醒的配置
     *
     * @param type   业务类型
     * @param status 开关
     */
    @POST("/v1/user/set-rice-notice")
    @FormUrlEncoded
    Observable<BaseRespBean> setRiceNotice(@Field("type") int type, @Field("status") int status);

    /**
     * 上传举报图片
     */
    @POST("/v1/upload/report")
    @Multipart
    Observable<BaseNewRespBean<GetUpdateImageRespBean>> uploadReport(@Part MultipartBody.Part part);

    /**
     * 小视频列表
     */
    @GET("/v1/home-page/small-video")
    Observable<BaseNewRespBean<List<RecommendVideo>>> getSmallVideos(@Query("page") int page, @Query("user_id") String userID);

    /**
     * 上传动态视频
     */
    @POST("/v1/upload/dynamic-video")
    @Multipart
    Observable<BaseNewRespBean<GetVideoFileNameFromAuthRespBean>> uploadDynamicVideo(@Part MultipartBody.Part part);


    /**
     * 充值明细
     */
    @GET("/v1/wallet/recharge-log")
    Observable<BaseNewRespBean<GetAccountDataResp>> getRechargeLog(@Query("page") int page);

    /**
     * 初始化相册
     */
    @GET("/v1/user/album-init")
    Observable<BaseNewRespBean<List<JsonAlbum>>> getAlbumInit();


    /**
     * 设置青少年模式密码
     */
    @POST("/v1/youngsters/set-password")
    @FormUrlEncoded
    Observable<BaseRespBean> setYoungPassword(@Field("password") String password);

    /**
     * 其他用户个人主页
     *
     * @param user_id 其他用户id
     */
    @GET("/v1/home-page/main")
    Observable<BaseNewRespBean<UserInfo>> homePageUserInfo(@Query("user_id") String user_id);

    /**
     * 取消关注
     */
    @POST("/v1/home-page/cancel-follow")
    @FormUrlEncoded
    Observable<BaseRespBean> cancelFollow(@Field("to_user_id") String to_user_id);

    /**
     * 获取编辑资料
     */
    @GET("/v1/user/modify-info")
    Observable<BaseNewRespBean<EditUserData>> getEditUserData();

    /**
     * 勋章列表
     */
    @GET("/v1/gift/medal-lists")
    Observable<BaseNewRespBean<List<BackpackBean>>> getMedalLists();

    /**
     * 系统用户
     */
    @GET("/v1/user/system")
    Observable<BaseNewRespBean<UserDataBean>> getSystemUserData();

    /**
     * 聊天记录
     */
    @GET("/v1/chat/list")
    Observable<BaseNewRespBean<List<GetCallListsItemResp.CallListsItem>>> getChatList(@Query("page") int page);

    /**
     * 未接通话列表
     */
    @GET("/v1/chat/un-call-list")
    Observable<BaseNewRespBean<List<GetCallListsItemResp.CallListsItem>>> getUnCallList(@Query("page") int page);

    /**
     * 首页-最近来访
     */
    @GET("/v1/user/visit-list")
    Observable<BaseNewRespBean<GetUserItemDataResp>> getVisitList(@Query("page") int page);

    /**
     * 上传通话图片
     */
    @POST("/v1/upload/call-images")
    @Multipart
    Observable<BaseNewRespBean> uploadCallImages(@Part MultipartBody.Part part);

    /**
     * 动态删除
     */
    @POST("/v1/dynamic/del")
    @FormUrlEncoded
    Observable<BaseRespBean> deleteDynamic(@Field("dynamic_id") String dynamic_id);

    /**
     * 关注用户
     */
    @POST("/v1/home-page/follow")
    @FormUrlEncoded
    Observable<BaseRespBean> followUser(@Field("to_user_id") String to_user_id);

    /**
     * 批量关注用户
     */
    @POST("/v1/home-page/follow")
    @FormUrlEncoded
    Observable<BaseRespBean> followUsers(@Field("to_user_id[]") int[] to_user_ids);

    /**
     * 守护用户
     */
    @POST("/v1/home-page/guard")
    @FormUrlEncoded
    Observable<BaseRespBean> guardUser(@Field("to_user_id") String to_user_id);

    /**
     * 获取背包的列表
     */
    @GET("/v1/gift/bag-list")
    Observable<BaseNewRespBean<GetAvchatGiftListResp>> getBagList();


    /**
     * 守护榜
     */
    @GET("/v1/home-page/guard-lists")
    Observable<BaseNewRespBean<GetGuardListRespBean>> getGuardLists(@Query("user_id") String user_id);

    /**
     * 绑定手机
     */
    @POST("/v1/login/bind-mobile")
    @FormUrlEncoded
    Observable<BaseNewRespBean<EmptyBean>> bindMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 绑定微信
     */
    @POST("/v1/login/bind-wechat")
    @FormUrlEncoded
    Observable<BaseRespBean> bindWechat(@Field("code") String code);

    /**
     * 修改密码
     */
    @POST("/v1/youngsters/change-password")
    @FormUrlEncoded
    Observable<BaseRespBean> changePassword(@Field("old_password") String old_password, @Field("new_password") String new_password);

    /**
     * 用户相册列表 | 相册
     */
    @GET("/v1/home-page/user-album")
    Observable<BaseNewRespBean<List<ImageInfo>>> getUserAlbum(@Query("page") int page, @Query("user_id") String user_id);


    /**
     * 绑定短信验证
     */
    @POST("/v1/login/bind-sms")
    @FormUrlEncoded
    Observable<BaseNewRespBean<EmptyBean>> bindSms(@Field("mobile") String mobile);


    /**
     * 关注列表
     */
    @GET("/v1/user/follow-list")
    Observable<BaseNewRespBean<GetUserItemDataResp>> getFollowList(@Query("page") int page);

    /**
     * 粉丝列表
     */
    @GET("/v1/user/fans-list")
    Observable<BaseNewRespBean<GetUserItemDataResp>> getFansList(@Query("page") int page);

    /**
     * 用户主界面-动态
     */
    @GET("/v1/home-page/dynamic")
    Observable<BaseNewRespBean<List<GetUserDynamicDataRespBean.UserDynamicData>>> getUserDynamics(@Query("page") int page, @Query("user_id") String userId);

    /**
     * 粮票消费明细
     */
    @GET("/v1/wallet/consume-log")
    Observable<BaseNewRespBean<GetBalanceDetailsResp>> getConsumeLog(@Query("page") int page);

    /**
     * 获取其他礼物列表
     */
    @GET("/v1/gift/other-list")
    Observable<BaseNewRespBean<List<BackpackBean>>> getOtherGifts(@Query("type") int type);

    /**
     * 上传举报图片
     */
    @POST("/v1/upload/report")
    @Multipart
    Observable<BaseNewRespBean<UploadReportPhotoResBean>> uploadReportPhoto(@Part MultipartBody.Part part);

    /**
     * 上传视频完成
     */
    @POST("/v1/user/publish-video")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> publishVideo(@Field("media[0]") String video_url, @Field("media[1]") String image_url);

    /**
     * 发布图片
     */
    @POST("/v1/user/publish-images")
    @Multipart
    Observable<BaseNewRespBean<Void>> publishImages(@Part List<MultipartBody.Part> parts);

    /**
     * 个人主页
     */
    @GET("/v1/user/info")
    Observable<BaseNewRespBean<UserInfoIndexData>> getUserInfo();

    /**
     * 初始化首页数据
     */
    @GET("/v1/init/index")
    Observable<BaseNewRespBean<RiceInfo>> getInitIndex();


    /**
     * 使用勋章
     */
    @POST("/v1/medal/use-medal")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> useMedal(@Field("id") String id);

    /**
     * 设置用户状态
     */
    @POST("/v1/user/setting")
    @FormUrlEncoded
    Observable<BaseNewRespBean> setUserSetting(@Field("value") String value, @Field("field") String field);

    /**
     * 黑名单
     */
    @POST("/v1/user/black")
    @FormUrlEncoded
    Observable<BaseRespBean> blackUser(@Field("to_user_id") String to_user_id, @Field("behavior") int behavior);

    /**
     * 黑名单列表
     */
    @GET("/v1/user/black-list")
    Observable<BaseNewRespBean<List<BlackListResBean.BlackListItemBean>>> getBlackList(@Query("page") int page);

    /**
     * 获取举报类表说明信息
     */
    @GET("/v1/home-page/report-info")
    Observable<BaseNewRespBean<GetReportInfoRespBean>> getReportInfo();

    /**
     * 提交举报数据
     */
    @POST("/v1/report/report")
    @FormUrlEncoded
    Observable<BaseRespBean> submitReport(@Field("to_user_id") String to_user_id, @Field("system_reason_ids") String system_reason_ids, @Field("other_reason") String other_reason, @Field("images") String images);


    /**
     * 实名认证
     */
    @POST("/v1/user/realname-auth")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> submitRealNameAuth(@Field("name") String name, @Field("ident_number") String ident_number, @Field("back_ident_photo") String back_ident_photo, @Field("front_ident_photo") String front_ident_photo, @Field("hand_ident_photo") String hand_ident_photo);

    /**
     * 获取实名认证结果
     */
    @GET("/v1/user/realname-auth-res")
    Observable<BaseNewRespBean<GetAuthRealNameUserinfoRespBean>> getRealNameAuthResult();

    /**
     * 提交反馈
     */
    @POST("/v1/report/feedback")
    @FormUrlEncoded
    Observable<BaseRespBean> submitFeedback(@Field("mobile") String mobile, @Field("other_reason") String other_reason, @Field("images") String images);

    /**
     * 上报日志
     */
    @POST("/v1/report/app-log")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> submitAppLog(@Field("mobile") String mobile, @Field("other_reason") String other_reason, @Field("images") String images);

    /**
     * 上传手持身份证照片
     */
    @POST("/v1/upload/hand-ident-photo")
    @Multipart
    Observable<BaseNewRespBean<GetUpdateImageRespBean>> uploadHandIdentPhoto(@Part MultipartBody.Part part);

    /**
     * 女神认证
     */
    @POST("/v1/user/goddess-auth")
    Observable<BaseNewRespBean<Void>> submitGoddessAuth();

    /**
     * 获取女神认证信息
     */
    @GET("/v1/user/goddess-auth-info")
    Observable<BaseNewRespBean<GetAuthenInfoRespBean>> getGoddessAuthInfo();

    /**
     * 女神直播认证
     */
    @POST("/v1/user/goddess-live-auth")
    Observable<BaseNewRespBean<Void>> submitGoddessLiveAuth();

    /**
     * 获取女神直播认证结果
     */
    @GET("/v1/user/goddess-live-auth-res")
    Observable<BaseNewRespBean<GetAuthLiveInfoRespBean>> getGoddessLiveAuthResult();

    /**
     * 加入公会
     */
    @POST("/v1/user/join-union")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> joinUnion(@Field("anchor_type") int anchor_type, @Field("union_id") String union_id);

    /**
     * 使用其他礼物
     */
    @POST("/v1/gift/other-use")
    @FormUrlEncoded
    Observable<BaseNewRespBean<Void>> useOtherGift(@Field("id") int id);

    /**
     * 获取青少年模式密码
     */
    @GET("/v1/youngsters/password")
    Observable<BaseNewRespBean<GetYoungPasswordRespBean>> getYoungPassword();

    /**
     * 上传通话视频
     */
    @POST("/v1/upload/call-video")
    @Multipart
    Observable<BaseNewRespBean> uploadCallVideo(@Part MultipartBody.Part part);


    /**
     * 上传相册图片
     */
    @POST("/v1/upload/album")
    @Multipart
    Observable<BaseRespBean> uploadAlbum(@Part List<MultipartBody.Part> parts);

    /**
     * 用户主界面-相册-删除相册图片
     */
    @POST("/v1/home-page/user-album-del")
    @FormUrlEncoded
    Observable<BaseRespBean> deleteUserAlbum(@Field("album_id") String album_id);

    /**
     * 用户头像
     */
    @POST("/v1/upload/avatar")
    @Multipart
    Observable<BaseRespBean> uploadAvatar(@Part MultipartBody.Part part);


    /**
     * 结算明细
     */
    @GET("/v1/wallet/checkout-log")
    Observable<BaseNewRespBean<MiLiJSDetailBean>> getCheckoutLog(@Query("scene") String scene, @Query("date") String date);

    /**
     * Posts to the same /v1/user/setting endpoint as setUserSetting. That method sends one
     * value/field pair as a form body, whereas this one sends a multipart body holding every part
     * in the list. The parts keep their list order, and each part's name and content come entirely
     * from the caller. The reply is read as a plain BaseRespBean with no typed payload. An empty
     * list leaves OkHttp's multipart builder with no parts, and it throws when the request is
     * built, so callers must pass at least one part.
     */
    @POST("/v1/user/setting")
    @Multipart
    Observable<BaseRespBean> setUserSettingBatch(@Part List<MultipartBody.Part> parts);

    /**
     * Fetches one page of the rank list for the given anchor_id, with type passed through as a
     * string. Unlike the other paths in this interface, this one has no leading slash, so Retrofit
     * resolves it against the base URL's full path rather than its host root. For example, with a
     * base URL whose path is /api/, this call goes to /api/v1/live/rank-list, while
     * "/v1/wallet/main" goes to /v1/wallet/main. The two forms only match when the base URL's path
     * is "/".
     */
    @GET("v1/live/rank-list")
    Observable<BaseNewRespBean<ContributionListRespBean>> getRankList(@Query("page") int page, @Query("anchor_id") String anchor_id, @Query("type") String type);

}
