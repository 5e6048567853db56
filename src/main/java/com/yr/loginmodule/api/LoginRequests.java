package com.yr.loginmodule.api;

import com.yr.loginmodule.bean.LoginAccountListRespBean;
import com.yr.loginmodule.bean.LoginSuccessInfoRespBean;
import com.yr.loginmodule.bean.LoginTokenRespBean;
import com.yr.loginmodule.bean.SelectLoginGenderRespBean;
import com.yr.network.NetworkClient;
import com.yr.usermanager.model.AppImageInfoBean;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;

import java.util.Map;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;
import l1IIII1lllIl.IlII1Il1111l.II1Ill1l1III_2;
import l1IIII1lllIl.IlII1Il1111l.III1l111111.lllI1llIl1lIl.IlII1Il1111l_2;
import l1IIII1lllIl.IlII1Il1111l.ll1l1Il11lIIl.lllI1llIl1lIl_2;

import okhttp3.MultipartBody;

/**
 * Static entry points for the login endpoints. Each method forwards its arguments unchanged and
 * applies the same two calls, lllI1llIl1lIl then IlII1Il1111l, with the same arguments each time.
 * New methods should keep that chain and order so all requests behave alike.
 */
public class LoginRequests {

    /**
     * Gets the service from the shared NetworkClient on every call; this class keeps no instance
     * of its own.
     */
    private static LoginService loginService() {
        return NetworkClient.getInstance().create(LoginService.class);
    }

    /**
     * Goes through createStringService rather than loginService(), matching the raw String reply
     * this endpoint declares instead of a response bean. The map entries are passed on as they
     * stand.
     */
    public static II1Ill1l1III_2<String> fetchInstallIndex(Map<String, String> stringMap) {
        return NetworkClient
                .getInstance()
                .createStringService(LoginService.class)
                .fetchInstallIndex(stringMap)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByMobile(String mobile, String code) {
        return loginService().loginByMobile(mobile, code)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static II1Ill1l1III_2<BaseRespBean> sendSmsCode(String mobile, String type) {
        return loginService().sendSmsCode(mobile, type)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static II1Ill1l1III_2<BaseNewRespBean<LoginTokenRespBean>> getLoginToken() {
        return loginService().getLoginToken()
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginToOne(String token, String accessToken) {
        return loginService().loginToOne(token, accessToken)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByDevice() {
        return loginService().loginByDevice()
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByWechat(String code) {
        return loginService().loginByWechat(code)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    /**
     * perfectLoginInfo, uploadAvatar and getStartImage return I1lIlI1lll1lI, while the other
     * methods return II1Ill1l1III_2. Each return type has to match the one declared in
     * LoginService, so change both files together.
     */
    public static I1lIlI1lll1lI<BaseNewRespBean<SelectLoginGenderRespBean>> perfectLoginInfo(String gender, String nickname) {
        return loginService().perfectLoginInfo(gender, nickname)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    /**
     * The caller builds the multipart body; it is forwarded here without changes.
     */
    public static I1lIlI1lll1lI<BaseRespBean> uploadAvatar(MultipartBody.Part multipartBody) {
        return loginService().uploadAvatar(multipartBody)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static I1lIlI1lll1lI<BaseNewRespBean<AppImageInfoBean>> getStartImage() {
        return loginService().getStartImage()
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    /**
     * The wrapper name differs from the service method it calls, getDeviceList. The server token
     * is the only field sent.
     */
    public static II1Ill1l1III_2<BaseNewRespBean<LoginAccountListRespBean>> getDeviceAccountList(String serverToken) {
        return loginService().getDeviceList(serverToken)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    /**
     * All six strings are forwarded by position. Swapping two of them still compiles, so keep this
     * parameter order identical to LoginService.getMobileAccountList.
     */
    public static II1Ill1l1III_2<BaseNewRespBean<LoginAccountListRespBean>> getMobileAccountList(String serverToken,
                                                                                                 String mobile,
                                                                                                 String code,
                                                                                                 String token,
                                                                                                 String accessToken,
                                                                                                 String mode) {
        return loginService().getMobileAccountList(serverToken, mobile, code, token, accessToken, mode)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginIndex(String token, String uid) {
        return loginService().loginIndex(token, uid)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

    public static II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByQq(String openId, String token) {
        return loginService().loginByQq(openId, token)
                .lllI1llIl1lIl(lllI1llIl1lIl_2.lllI1llIl1lIl())
                .IlII1Il1111l(IlII1Il1111l_2.IlII1Il1111l());
    }

}
