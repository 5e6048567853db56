/*
 * Builds one process-wide pair of Retrofit instances over a single OkHttp client, from a
 * NetworkConfig given to init. An interceptor copies the configured key, access token,
 * authorization and channel onto each outgoing request, skipping empty values. It also logs the
 * method and URL when debug is on. The base URL is the new API URL when one is set, else the plain
 * one, with a trailing slash added. init must run before getInstance; a later init replaces the
 * instance, but services created earlier keep the old client.
 */
package com.yr.network;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's HTTP client: Retrofit over OkHttp with Gson. A service method returns an RxJava
 * Observable (or a retrofit2.Call), and every request carries the configured key, tokens and
 * channel as headers.
 */
public class NetworkClient {

    public static final String HEADER_API_KEY = "X-Api-Key";
    public static final String HEADER_ACCESS_TOKEN = "Access-Token";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_CHANNEL = "Channel";

    /**
     * volatile, so a client set by init on one thread is seen by getInstance on other threads.
     */
    private static volatile NetworkClient instance;

    private final Retrofit retrofit;
    /**
     * This instance shares the base URL and client with retrofit. The scalars converter is
     * registered first, so String bodies are read raw before Gson is tried.
     */
    private final Retrofit stringRetrofit;

    private NetworkClient(NetworkConfig config) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeoutMillis(), TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    // The config's fields are final, so the headers stay the same for this
                    // client's whole life.
                    Request.Builder request = chain.request().newBuilder();
                    addHeader(request, HEADER_API_KEY, config.getApiKey());
                    addHeader(request, HEADER_ACCESS_TOKEN, config.getAccessToken());
                    addHeader(request, HEADER_AUTHORIZATION, config.getAuthorization());
                    addHeader(request, HEADER_CHANNEL, config.getChannel());
                    if (config.isDebug()) {
                        // The request is logged as it arrived, before the headers are added.
                        Log.d("NetworkClient", chain.request().method() + " " + chain.request().url());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // An empty or null newApiUrl falls back to apiUrl. If apiUrl is also null, endsWith below
        // throws NullPointerException.
        String baseUrl = TextUtils.isEmpty(config.getNewApiUrl()) ? config.getApiUrl() : config.getNewApiUrl();
        // Retrofit needs a base URL that ends in a slash, so a missing slash is added rather than
        // rejected.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        stringRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void init(NetworkConfig config) {
        // Each call builds a fresh client with new Retrofit instances and replaces the previous
        // one.
        instance = new NetworkClient(config);
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("NetworkClient.init must run first");
        }
        return instance;
    }

    /** A working implementation of the service interface, replies parsed by Gson. */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Like create, but a reply declared as String arrives as the raw body text. */
    public <T> T createStringService(Class<T> service) {
        return stringRetrofit.create(service);
    }

    private static void addHeader(Request.Builder request, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            // A null or empty value sends no header. header() replaces any same-named header the
            // service method set, so the config value wins.
            request.header(name, value);
        }
    }
}
