/*
 * Checks under Robolectric that the Application created from the manifest has finished its
 * start-up state. It also makes one real update request through the app's network client and
 * checks that the request reached the ApiStub at the configured path with the configured key.
 */
package com.frmi.imrf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yr.apistub.ApiStub;
import com.yr.base.AppUpdateRequest;
import com.yr.base.BaseBizAppLike;
import com.yr.base.bean.UpdateAppInfoRespBean;
import com.yr.base.util.ContextHolder;
import com.yr.network.ApiTestSupport;
import com.yr.usermanager.model.BaseNewRespBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationSetsUpAppStateAndNetworkClientFromSettings() throws Exception {
        ApiStub stub = ApiStub.get();
        stub.reset();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        BaseBizAppLike appLike = BaseBizAppLike.getInstance();
        assertTrue(appLike.isInitDone());
        assertSame(app, appLike.getAppContext());
        assertSame(app, ContextHolder.get());
        // The first module's server address must equal the api_base_url resource, so the base URL
        // is taken from the settings.
        assertEquals(app.getString(R.string.api_base_url), appLike.getModuleList().get(0).getServerApi());

        // The network client the Application set up reaches the API server of the setting.
        AtomicReference<BaseNewRespBean<UpdateAppInfoRespBean>> reply = new AtomicReference<>();
        AppUpdateRequest.requestUpdate().subscribe(reply::set);
        // The reply arrives asynchronously, so this blocks until the subscriber has stored it;
        // only then are its fields read.
        ApiTestSupport.await(() -> reply.get() != null);
        assertEquals(200, reply.get().getCode());
        assertEquals(stub.data().getAsJsonObject("app_update").get("version_name").getAsString(),
                reply.get().getData().getVersion_name());
        // Takes the newest request the stub recorded, which is the update call made just above.
        ApiStub.Request request = stub.received().get(stub.received().size() - 1);
        assertEquals("/v1/init/app-update", request.path);
        assertEquals(app.getString(R.string.server_api_key), request.headers.get("x-api-key"));
    }
}
