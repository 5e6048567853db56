/*
 * Gives the login screens one place to call the login backend, with the threading already applied.
 * Each method gets the Retrofit interface LoginService from the NetworkClient singleton and calls
 * the matching endpoint. It then schedules the request on an RxJava IO thread and delivers the
 * result on the Android main thread. No state is kept between calls, so the methods can be called
 * in any order.
 */
package com.yr.loginmodule.api;

import com.yr.loginmodule.bean.LoginAccountListRespBean;
import com.yr.loginmodule.bean.LoginSuccessInfoRespBean;
import com.yr.loginmodule.bean.LoginTokenRespBean;
import com.yr.loginmodule.bean.SelectLoginGenderRespBean;
import com.yr.network.NetworkClient;
import com.yr.usermanager.model.AppImageInfoBean;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Static entry points for the login endpoints. Each method forwards its arguments unchanged and
 * applies the same two calls, subscribeOn then observeOn, with the same arguments each time.
 * New methods should keep that chain and order so all requests behave alike.
 */
public class LoginRequests {

    /**
     * No field holds the service, so NetworkClient is asked for a LoginService on every call. This
     * helper is shared by every method except fetchInstallIndex.
     */
    private static LoginService loginService() {
        return NetworkClient.getInstance().create(LoginService.class);
    }

    /**
     * This is the only method that skips loginService(). It builds its service through
     * createStringService so that the raw String body reaches the caller.
     */
    public static Observable<String> fetchInstallIndex(Map<String, String> stringMap) {
        // subscribeOn(Schedulers.io()) moves the blocking HTTP call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) lets subscribers update views directly in
        // onNext and onError.
        return NetworkClient
                .getInstance()
                .createStringService(LoginService.class)
                .fetchInstallIndex(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The mobile and code strings pass through untouched. Any trimming or format check of the
     * number must happen before this call.
     */
    public static Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByMobile(String mobile, String code) {
        return loginService().loginByMobile(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseRespBean> sendSmsCode(String mobile, String type) {
        return loginService().sendSmsCode(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method takes no arguments, so the request carries only what NetworkClient adds itself.
     */
    public static Observable<BaseNewRespBean<LoginTokenRespBean>> getLoginToken() {
        return loginService().getLoginToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The token and accessToken arguments go out as the form fields token and access_token.
     */
    public static Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginToOne(String token, String accessToken) {
        return loginService().loginToOne(token, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByDevice() {
        return loginService().loginByDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByWechat(String code) {
        return loginService().loginByWechat(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<SelectLoginGenderRespBean>> perfectLoginInfo(String gender, String nickname) {
        return loginService().perfectLoginInfo(gender, nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseRespBean> uploadAvatar(MultipartBody.Part multipartBody) {
        return loginService().uploadAvatar(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<AppImageInfoBean>> getStartImage() {
        return loginService().getStartImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The public name differs from the service method it calls, getDeviceList. Searches for either
     * name should cover both.
     */
    public static Observable<BaseNewRespBean<LoginAccountListRespBean>> getDeviceAccountList(String serverToken) {
        return loginService().getDeviceList(serverToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All six parameters are Strings and are passed on by position. Swapping two arguments still
     * compiles, but it sends each value under the wrong form field.
     */
    public static Observable<BaseNewRespBean<LoginAccountListRespBean>> getMobileAccountList(String serverToken,
                                                                                                 String mobile,
                                                                                                 String code,
                                                                                                 String token,
                                                                                                 String accessToken,
                                                                                                 String mode) {
        return loginService().getMobileAccountList(serverToken, mobile, code, token, accessToken, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginIndex(String token, String uid) {
        return loginService().loginIndex(token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * openId goes out as the form field openid and token as access_token, so the QQ token must be
     * passed second.
     */
    public static Observable<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByQq(String openId, String token) {
        return loginService().loginByQq(openId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
