/*
 * Calls LoginRequests.fetchInstallIndex against the API stub and checks that the reply reaches the
 * subscriber as the raw reply text, with the sent query echoed inside it. Before each test, setUp
 * resets the stub and rebuilds NetworkClient with no authorization.
 */
package com.yr.loginmodule.api;

import static org.junit.Assert.assertTrue;

import com.yr.network.ApiTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestsTest {

    @Before
    public void setUp() {
        ApiTestSupport.startStub(null);
    }

    @Test
    public void installIndexArrivesAsTheRawReplyText() {
        Map<String, String> query = new HashMap<>();
        query.put("channel", "store-a");
        AtomicReference<String> reply = new AtomicReference<>();
        LoginRequests.fetchInstallIndex(query).subscribe(reply::set);
        // The reply arrives asynchronously, so await runs the main looper until the reference is
        // set and fails the test after 5 s.
        ApiTestSupport.await(() -> reply.get() != null);

        assertTrue(reply.get(), reply.get().startsWith("{\"code\":200"));
        assertTrue(reply.get(), reply.get().contains("\"channel\":\"store-a\""));
    }
}
