package com.yr.loginmodule.api;

import IllllI1I1I1ll.lIl1I1I1I;

import com.yr.loginmodule.bean.LoginAccountListRespBean;
import com.yr.loginmodule.bean.LoginSuccessInfoRespBean;
import com.yr.loginmodule.bean.LoginTokenRespBean;
import com.yr.loginmodule.bean.SelectLoginGenderRespBean;
import com.yr.usermanager.model.AppImageInfoBean;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;

import java.util.Map;

import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;
import l1IIII1lllIl.IlII1Il1111l.II1Ill1l1III_2;

import lIll1Ill11I1.I11II1llllII.I1IIll1I1Il;
import lIll1Ill11I1.I11II1llllII.III1l111111;
import lIll1Ill11I1.I11II1llllII.lI1IIIlIII1_2;
import lIll1Ill11I1.I11II1llllII.lIll1l1II1_2;
import lIll1Ill11I1.I11II1llllII.ll11l1lII1;
import lIll1Ill11I1.I11II1llllII.llIllI111Il;

/**
 * Declares the login endpoints. The string in each lIll1l1II1_2 is the field name that is sent,
 * not the Java parameter name. Renaming a parameter changes nothing on the wire, but editing the
 * string does. For example, loginByMobile sends phoneNum as "mobile", and loginByQq sends token as
 * "access_token". Some paths start with "/" and some do not; keep each as written.
 */
public interface LoginService {

    /**
     * This annotation is fully qualified because its simple name, II1Ill1l1III_2, is already taken
     * by the imported return type. The reply is a raw String, which is why LoginRequests reaches
     * this method through createStringService.
     */
    @lIll1Ill11I1.I11II1llllII.II1Ill1l1III_2("/vlog/install/index")
    II1Ill1l1III_2<String> fetchInstallIndex(@III1l111111 Map<String, String> map);

    /**
     * 手机号登录接口
     */
    @I1IIll1I1Il("/v1/login/mobile")
    @lI1IIIlIII1_2
    II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByMobile(@lIll1l1II1_2("mobile") String phoneNum,
                                                                            @lIll1l1II1_2("code") String code);

    /**
     * send sms code
     *
     * @param mobile 手机号
     * @param type   类型
     * @return 返回结果
     */
    @I1IIll1I1Il("/v1/login/sms")
    @lI1IIIlIII1_2
    II1Ill1l1III_2<BaseRespBean> sendSmsCode(@lIll1l1II1_2("mobile") String mobile,
                                             @lIll1l1II1_2("type") String type);


    /**
     * wechat 登录
     */
    @I1IIll1I1Il("v1/login/wechat")
    @lI1IIIlIII1_2
    II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByWechat(@lIll1l1II1_2("code") String code);

    /**
     * 获取登录 token
     */
    @I1IIll1I1Il("v1/login/token")
    II1Ill1l1III_2<BaseNewRespBean<LoginTokenRespBean>> getLoginToken();

    /**
     * 用 token 与 access_token 登录
     */
    @I1IIll1I1Il("/v1/login/to-one")
    @lI1IIIlIII1_2
    II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginToOne(@lIll1l1II1_2("token") String token,
                                                                         @lIll1l1II1_2("access_token") String accessToken);

    /**
     * 完善信息的接口
     */

    @I1IIll1I1Il("/v1/login/perfect-info")
    @lI1IIIlIII1_2
    I1lIlI1lll1lI<BaseNewRespBean<SelectLoginGenderRespBean>> perfectLoginInfo(@lIll1l1II1_2("gender") String gender,
                                                                               @lIll1l1II1_2("nickname") String nickname);

    /**
     * 上传头像
     */
    @I1IIll1I1Il("/v1/upload/avatar")
    @ll11l1lII1
    I1lIlI1lll1lI<BaseRespBean> uploadAvatar(@llIllI111Il lIl1I1I1I.lllI1llIl1lIl_2 multipartBody);

    /**
     * 设备（设备号）登录
     */
    @I1IIll1I1Il("/v1/login/device")
    II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByDevice();

    /**
     * 获取开机图
     */
    @lIll1Ill11I1.I11II1llllII.II1Ill1l1III_2("/v1/init/start")
    I1lIlI1lll1lI<BaseNewRespBean<AppImageInfoBean>> getStartImage();

    /**
     * 用户账号列表
     */
    @I1IIll1I1Il("v1/login/device-list")
    @lI1IIIlIII1_2
    II1Ill1l1III_2<BaseNewRespBean<LoginAccountListRespBean>> getDeviceList(@lIll1l1II1_2("server_token") String serverToken);

    /**
     * Six String fields with nothing to tell them apart by type. Callers must pass server_token,
     * mobile, code, token, access_token and mode in exactly this order, because a swap still
     * compiles.
     */
    @I1IIll1I1Il("v1/login/mobile-list")
    @lI1IIIlIII1_2
    II1Ill1l1III_2<BaseNewRespBean<LoginAccountListRespBean>> getMobileAccountList(@lIll1l1II1_2("server_token") String serverToken,
                                                                                   @lIll1l1II1_2("mobile") String mobile,
                                                                                   @lIll1l1II1_2("code") String code,
                                                                                   @lIll1l1II1_2("token") String token,
                                                                                   @lIll1l1II1_2("access_token") String accessToken,
                                                                                   @lIll1l1II1_2("mode") String mode);

    /**
     * 用 token 与 uid 登录
     */
    @I1IIll1I1Il("v1/login/index")
    @lI1IIIlIII1_2
    II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginIndex(@lIll1l1II1_2("token") String token,
                                                                         @lIll1l1II1_2("uid") String uid);

    /**
     * The openId parameter goes out under the lowercase key "openid". The token is sent under the
     * same "access_token" key that loginToOne uses.
     */
    @I1IIll1I1Il("/v1/login/qq")
    @lI1IIIlIII1_2
    II1Ill1l1III_2<BaseNewRespBean<LoginSuccessInfoRespBean>> loginByQq(@lIll1l1II1_2("openid") String openId,
                                                                        @lIll1l1II1_2("access_token") String token);
}
