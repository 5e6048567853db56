package com.yr.network;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import IllllI1I1I1ll.lIl1I1I1I;
import io.reactivex.Observable;
import l1IIII1lllIl.IlII1Il1111l.I1lIlI1lll1lI;
import l1IIII1lllIl.IlII1Il1111l.II1Ill1l1III_2;
import lIll1Ill11I1.I11II1llllII.I1IIll1I1Il;
import lIll1Ill11I1.I11II1llllII.III1l111111;
import lIll1Ill11I1.I11II1llllII.lI1IIIlIII1_2;
import lIll1Ill11I1.I11II1llllII.lIll1IIlII;
import lIll1Ill11I1.I11II1llllII.lIll1l1II1_2;
import lIll1Ill11I1.I11II1llllII.ll11l1lII1;
import lIll1Ill11I1.I11II1llllII.ll1Illlll1;
import lIll1Ill11I1.I11II1llllII.llIllI111Il;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's HTTP client: Retrofit over OkHttp with Gson. Service interfaces annotated with
 * retrofit2.http go to Retrofit; those annotated with the scrambled annotation names are read here
 * and sent through the same OkHttp client. Either way a method returns the stream types
 * I1lIlI1lll1lI / II1Ill1l1III_2 (or a retrofit2.Call), and every request carries the configured
 * key, tokens and channel as headers.
 */
public class NetworkClient {

    public static final String HEADER_API_KEY = "X-Api-Key";
    public static final String HEADER_ACCESS_TOKEN = "Access-Token";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_CHANNEL = "Channel";

    private static volatile NetworkClient instance;

    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;
    private final Retrofit stringRetrofit;

    private NetworkClient(NetworkConfig config) {
        okHttpClient = new OkHttpClient.Builder()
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
        return create(service, retrofit);
    }

    /** Like create, but a reply declared as String arrives as the raw body text. */
    public <T> T createStringService(Class<T> service) {
        return create(service, stringRetrofit);
    }

    private <T> T create(Class<T> service, Retrofit retrofit) {
        for (Method method : service.getMethods()) {
            if (method.isAnnotationPresent(lIll1Ill11I1.I11II1llllII.II1Ill1l1III_2.class)
                    || method.isAnnotationPresent(I1IIll1I1Il.class)) {
                return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                        new ScrambledHandler(retrofit)));
            }
        }
        return retrofit.create(service);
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

    /** One request as an Observable: runs the call when subscribed, emits the converted body. */
    private static <R> Observable<R> observe(okhttp3.Call.Factory client, Request request,
                                             Converter<ResponseBody, R> converter) {
        return Observable.create(emitter -> {
            okhttp3.Call call = client.newCall(request);
            emitter.setCancellable(call::cancel);
            okhttp3.Response raw = call.execute();
            ResponseBody body = raw.body();
            if (!raw.isSuccessful()) {
                throw new HttpException(Response.error(body, raw));
            }
            R value;
            try {
                value = converter.convert(body);
            } finally {
                body.close();
            }
            if (value == null) {
                throw new IOException("empty reply from " + request.url());
            }
            emitter.onNext(value);
            emitter.onComplete();
        });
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

    /** Reads the scrambled annotations of a service method and sends its request. */
    private final class ScrambledHandler implements InvocationHandler {
        private final Retrofit retrofit;

        ScrambledHandler(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            String httpMethod;
            String path;
            lIll1Ill11I1.I11II1llllII.II1Ill1l1III_2 get = method.getAnnotation(lIll1Ill11I1.I11II1llllII.II1Ill1l1III_2.class);
            I1IIll1I1Il post = method.getAnnotation(I1IIll1I1Il.class);
            if (get != null) {
                httpMethod = "GET";
                path = get.value();
            } else if (post != null) {
                httpMethod = "POST";
                path = post.value();
            } else {
                throw new IllegalArgumentException("no HTTP method on " + method);
            }
            HttpUrl.Builder url = retrofit.baseUrl().resolve(path).newBuilder();
            Request.Builder request = new Request.Builder();
            FormBody.Builder form = method.isAnnotationPresent(lI1IIIlIII1_2.class) ? new FormBody.Builder() : null;
            MultipartBody.Builder multipart = method.isAnnotationPresent(ll11l1lII1.class)
                    ? new MultipartBody.Builder().setType(MultipartBody.FORM) : null;
            Annotation[][] paramAnnotations = method.getParameterAnnotations();
            for (int i = 0; i < paramAnnotations.length; i++) {
                Object arg = args[i];
                for (Annotation a : paramAnnotations[i]) {
                    if (a instanceof lIll1IIlII) {
                        for (Object v : values(arg)) {
                            url.addQueryParameter(((lIll1IIlII) a).value(), String.valueOf(v));
                        }
                    } else if (a instanceof III1l111111 && arg != null) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                            if (e.getValue() != null) {
                                url.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                            }
                        }
                    } else if (a instanceof lIll1l1II1_2 && form != null) {
                        for (Object v : values(arg)) {
                            form.add(((lIll1l1II1_2) a).value(), String.valueOf(v));
                        }
                    } else if (a instanceof llIllI111Il && multipart != null && arg != null) {
                        multipart.addPart(((lIl1I1I1I.lllI1llIl1lIl_2) arg).part());
                    } else if (a instanceof ll1Illlll1 && arg != null) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                            request.addHeader(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                        }
                    }
                }
            }
            RequestBody body = null;
            if (form != null) {
                body = form.build();
            } else if (multipart != null) {
                body = multipart.build();
            } else if ("POST".equals(httpMethod)) {
                body = RequestBody.create(null, new byte[0]);
            }
            request.url(url.build()).method(httpMethod, body);
            Type returnType = method.getGenericReturnType();
            Converter<ResponseBody, Object> converter =
                    retrofit.responseBodyConverter(replyType(returnType), method.getAnnotations());
            return toStream(returnType, observe(okHttpClient, request.build(), converter));
        }

        /** A parameter's values: each element of an array or Iterable, none for null. */
        private Iterable<Object> values(Object arg) {
            java.util.List<Object> list = new java.util.ArrayList<>();
            if (arg == null) {
                return list;
            }
            if (arg.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(arg); i++) {
                    list.add(Array.get(arg, i));
                }
            } else if (arg instanceof Iterable) {
                for (Object o : (Iterable<?>) arg) {
                    list.add(o);
                }
            } else {
                list.add(arg);
            }
            return list;
        }
    }
}
