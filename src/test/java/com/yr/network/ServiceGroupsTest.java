/*
 * Logs in by mobile and SMS code through LoginRequests against the API stub, rebuilds
 * NetworkClient with the authorization from the login reply, and then calls UserApi.getUserInfo
 * and checks the user it returns. The order matters: the client must be rebuilt with the token
 * before the user service is created and called.
 */
package com.yr.network;

import static org.junit.Assert.assertEquals;

import com.yr.apistub.ApiStub;
import com.yr.loginmodule.api.LoginRequests;
import com.yr.loginmodule.bean.LoginSuccessInfoRespBean;
import com.yr.network.ApiTestSupport.Recorder;
import com.yr.userinfo.api.UserApi;
import com.yr.usermanager.model.UserInfoIndexData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A service call through NetworkClient against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGroupsTest {

    private ApiStub stub;

    @Before
    public void setUp() {
        stub = ApiTestSupport.startStub(null);
    }

    @Test
    public void userApiCallCarriesTheSessionsAuthorization() {
        // Stores 4321 as the code for this number so that the login below succeeds.
        stub.data().getAsJsonObject("sms_codes").addProperty("13800000001", "4321");
        Recorder<LoginSuccessInfoRespBean> login = new Recorder<>();
        LoginRequests.loginByMobile("13800000001", "4321").subscribe(login);
        // Recorder.await waits until the callback fires; a failed login leaves result null, so
        // this line throws.
        ApiTestSupport.initClient(login.await().result.getAuthorization());

        Recorder<UserInfoIndexData> info = new Recorder<>();
        NetworkClient.getInstance().create(UserApi.class).getUserInfo().subscribe(info);
        UserInfoIndexData bean = info.await().result;

        assertEquals("1001", bean.getUser_id());
        assertEquals("Anchor Lily", bean.getNickname());
    }
}
