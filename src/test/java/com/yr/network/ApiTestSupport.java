package com.yr.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.frmi.imrf.R;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;
import com.yr.base.net.rx.ApiCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Points NetworkClient at the API stand-in (app setting api_base_url) and waits for replies. */
public final class ApiTestSupport {

    private ApiTestSupport() {
    }

    public static ApiStub startStub(String authorization) {
        ApiStub stub = ApiStub.get();
        stub.reset();
        initClient(authorization);
        return stub;
    }

    public static void initClient(String authorization) {
        Context app = RuntimeEnvironment.getApplication();
        NetworkClient.init(new NetworkConfig.Builder(app)
                .apiUrl(app.getString(R.string.api_base_url))
                .apiKey("test-key")
                .channel("test-channel")
                .authorization(authorization)
                .build());
    }

    /** Signs the user in on the stand-in as a login does (a session token) and sends that token. */
    public static void signIn(ApiStub stub, String userId) {
        if (!stub.data().has("sessions")) {
            stub.data().add("sessions", new JsonObject());
        }
        stub.data().getAsJsonObject("sessions").addProperty("session-" + userId, userId);
        initClient("session-" + userId);
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no reply in time", condition.getAsBoolean());
    }

    /** An ApiCallback that records what it is handed. */
    public static class Recorder<T> extends ApiCallback<T> {
        public T result;
        public boolean done;

        public Recorder() {
            super(null);
        }

        @Override
        public void handleResult(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void handleException(Throwable e, String code, String message) {
            done = true;
        }

        public Recorder<T> await() {
            ApiTestSupport.await(() -> done);
            return this;
        }
    }
}
