package com.yr.loginmodule.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yr.apistub.ApiStub;
import com.yr.base.AppUpdateRequest;
import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.loginmodule.bean.LoginSuccessInfoRespBean;
import com.yr.network.ApiTestSupport;
import com.yr.network.ApiTestSupport.Recorder;
import com.yr.usermanager.model.BaseRespBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestsTest {

    private ApiStub stub;

    @Before
    public void setUp() {
        stub = ApiTestSupport.startStub(null);
    }

    @Test
    public void smsCodeThenMobileLoginLogsInANewUser() {
        AtomicReference<BaseRespBean> sms = new AtomicReference<>();
        LoginRequests.sendSmsCode("13900001111", "login").subscribe(sms::set);
        ApiTestSupport.await(() -> sms.get() != null);
        assertEquals(200, sms.get().getCode());
        String code = stub.data().getAsJsonObject("sms_codes").get("13900001111").getAsString();

        Recorder<LoginSuccessInfoRespBean> login = new Recorder<>();
        LoginRequests.loginByMobile("13900001111", code).subscribe(login);
        LoginSuccessInfoRespBean bean = login.await().result;

        assertEquals("1005", bean.getUser_id());
        assertEquals("13900001111", bean.getMobile());
        assertFalse(bean.getAuthorization().isEmpty());
        ApiStub.Request request = last("/v1/login/mobile");
        assertEquals("test-key", request.headers.get("x-api-key"));
        assertEquals("test-channel", request.headers.get("channel"));
    }

    @Test
    public void wrongSmsCodeReachesHandleExceptionWithServerCode() {
        Recorder<LoginSuccessInfoRespBean> login = new Recorder<>();
        LoginRequests.loginByMobile("13900001111", "0000").subscribe(login);
        login.await();

        assertNull(login.result);
        assertEquals("1001", login.code);
        assertEquals("验证码错误", login.message);
    }

    @Test
    public void deviceLoginCreatesAGuestAccount() {
        Recorder<LoginSuccessInfoRespBean> login = new Recorder<>();
        LoginRequests.loginByDevice().subscribe(login);

        assertEquals("1005", login.await().result.getUser_id());
        assertEquals(5, stub.data().getAsJsonArray("users").size());
    }

    @Test
    public void installIndexArrivesAsTheRawReplyText() {
        Map<String, String> query = new HashMap<>();
        query.put("channel", "store-a");
        AtomicReference<String> reply = new AtomicReference<>();
        LoginRequests.fetchInstallIndex(query).subscribe(reply::set);
        ApiTestSupport.await(() -> reply.get() != null);

        assertTrue(reply.get(), reply.get().startsWith("{\"code\":200"));
        assertTrue(reply.get(), reply.get().contains("\"channel\":\"store-a\""));
    }

    @Test
    public void updateCheckParsesTheServersVersion() {
        Recorder<UpdateAppInfoRespBean> update = new Recorder<>();
        AppUpdateRequest.requestUpdate().subscribe(update);
        UpdateAppInfoRespBean bean = update.await().result;

        assertEquals(12, bean.getVersion_code());
        assertEquals("1.2.0", bean.getVersion_name());
    }

    private ApiStub.Request last(String path) {
        List<ApiStub.Request> received = stub.received();
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        throw new AssertionError("no request to " + path);
    }
}
