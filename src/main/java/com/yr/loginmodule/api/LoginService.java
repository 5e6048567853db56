package com.yr.loginmodule.api;

import com.yr.loginmodule.bean.LoginAccountListRespBean;
import com.yr.loginmodule.bean.LoginSuccessInfoRespBean;
import com.yr.loginmodule.bean.LoginTokenRespBean;
import com.yr.loginmodule.bean.SelectLoginGenderRespBean;
import com.yr.usermanager.model.AppImageInfoBean;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Declares the login endpoints. The string in each @Field is the field name that is sent,
 * not the Java parameter name. Renaming a parameter changes nothing on the wire, but editing the
 * string does. For example, loginByMobile sends phoneNum as "mobile", and loginByQq sends token as
 * "access_token". Some paths start with "/" and some do not; keep each as written.
 */
public interface LoginService {

    /**
     * The reply is a raw String, which is why LoginRequests reaches this method through
     * createStringService.
     */
    @GET("/vlog/install/index")
    Observable<String> fetchInstallIndex(@QueryMap Map<String, String> map);

    /**
     * 手机号登录接口
     */
    @POST("/v1/login/mobile")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByMobile(@Field("mobile") String phoneNum,
                                                                            @Field("code") String code);

    /**
     * send sms code
     *
     * @param mobile 手机号
     * @param type   类型
     * @return 返回结果
     */
    @POST("/v1/login/sms")
    @FormUrlEncoded
    Observable<BaseRespBean> sendSmsCode(@Field("mobile") String mobile,
                                             @Field("type") String type);


    /**
     * wechat 登录
     */
    @POST("v1/login/wechat")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByWechat(@Field("code") String code);

    /**
     * 获取登录 token
     */
    @POST("v1/login/token")
    Observable<BaseNewRespBean<LoginTokenRespBean>> getLoginToken();

    /**
     * 用 token 与 access_token 登录
     */
    @POST("/v1/login/to-one")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginToOne(@Field("token") String token,
                                                                         @Field("access_token") String accessToken);

    /**
     * 完善信息的接口
     */

    @POST("/v1/login/perfect-info")
    @FormUrlEncoded
    Observable<BaseNewRespBean<SelectLoginGenderRespBean>> perfectLoginInfo(@Field("gender") String gender,
                                                                               @Field("nickname") String nickname);

    /**
     * 上传头像
     */
    @POST("/v1/upload/avatar")
    @Multipart
    Observable<BaseRespBean> uploadAvatar(@Part MultipartBody.Part multipartBody);

    /**
     * 设备（设备号）登录
     */
    @POST("/v1/login/device")
    Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByDevice();

    /**
     * 获取开机图
     */
    @GET("/v1/init/start")
    Observable<BaseNewRespBean<AppImageInfoBean>> getStartImage();

    /**
     * 用户账号列表
     */
    @POST("v1/login/device-list")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LoginAccountListRespBean>> getDeviceList(@Field("server_token") String serverToken);

    /**
     * Six String fields with nothing to tell them apart by type. Callers must pass server_token,
     * mobile, code, token, access_token and mode in exactly this order, because a swap still
     * compiles.
     */
    @POST("v1/login/mobile-list")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LoginAccountListRespBean>> getMobileAccountList(@Field("server_token") String serverToken,
                                                                                   @Field("mobile") String mobile,
                                                                                   @Field("code") String code,
                                                                                   @Field("token") String token,
                                                                                   @Field("access_token") String accessToken,
                                                                                   @Field("mode") String mode);

    /**
     * 用 token 与 uid 登录
     */
    @POST("v1/login/index")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginIndex(@Field("token") String token,
                                                                         @Field("uid") String uid);

    /**
     * The openId parameter goes out under the lowercase key "openid". The token is sent under the
     * same "access_token" key that loginToOne uses.
     */
    @POST("/v1/login/qq")
    @FormUrlEncoded
    Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByQq(@Field("openid") String openId,
                                                                        @Field("access_token") String token);
}
