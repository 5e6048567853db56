package com.yr.network;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;
import l1IIII1lllIl.IlII1Il1111l.II1Ill1l1III_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's HTTP client: Retrofit over OkHttp with Gson. A service method returns the stream types
 * I1lIlI1lll1lI / II1Ill1l1III_2 (or a retrofit2.Call), and every request carries the configured
 * key, tokens and channel as headers.
 */
public class NetworkClient {

    public static final String HEADER_API_KEY = "X-Api-Key";
    public static final String HEADER_ACCESS_TOKEN = "Access-Token";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_CHANNEL = "Channel";

    private static volatile NetworkClient instance;

    private final Retrofit retrofit;
    private final Retrofit stringRetrofit;

    private NetworkClient(NetworkConfig config) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeoutMillis(), TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    addHeader(request, HEADER_API_KEY, config.getApiKey());
                    addHeader(request, HEADER_ACCESS_TOKEN, config.getAccessToken());
                    addHeader(request, HEADER_AUTHORIZATION, config.getAuthorization());
                    addHeader(request, HEADER_CHANNEL, config.getChannel());
                    if (config.isDebug()) {
                        Log.d("NetworkClient", chain.request().method() + " " + chain.request().url());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        String baseUrl = TextUtils.isEmpty(config.getNewApiUrl()) ? config.getApiUrl() : config.getNewApiUrl();
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(new StreamCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        stringRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(new StreamCallAdapterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void init(NetworkConfig config) {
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
            request.header(name, value);
        }
    }

    /** Wraps a reply of type R into the stream type the method declares. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object toStream(Type returnType, Observable<?> observable) {
        Class<?> raw = returnType instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) returnType).getRawType() : (Class<?>) returnType;
        if (raw == II1Ill1l1III_2.class) {
            return new II1Ill1l1III_2(observable);
        }
        return new I1lIlI1lll1lI(observable);
    }

    private static Type replyType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("stream return type needs a type argument: " + returnType);
        }
        return ((ParameterizedType) returnType).getActualTypeArguments()[0];
    }

    /** Call adapter for retrofit2.http services returning I1lIlI1lll1lI / II1Ill1l1III_2. */
    private static final class StreamCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            Class<?> raw = getRawType(returnType);
            if (raw != I1lIlI1lll1lI.class && raw != II1Ill1l1III_2.class) {
                return null;
            }
            Type replyType = replyType(returnType);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return replyType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    return toStream(returnType, Observable.create(emitter -> {
                        Call<Object> each = call.clone();
                        emitter.setCancellable(each::cancel);
                        Response<Object> response = each.execute();
                        if (!response.isSuccessful()) {
                            throw new HttpException(response);
                        }
                        if (response.body() == null) {
                            throw new IOException("empty reply from " + each.request().url());
                        }
                        emitter.onNext(response.body());
                        emitter.onComplete();
                    }));
                }
            };
        }
    }
}
