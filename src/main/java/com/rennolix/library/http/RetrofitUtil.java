package com.rennolix.library.http;

import android.util.Log;

import com.rennolix.library.http.entities.Response;
import com.rennolix.library.http.handler.RequestHandler;
import com.rennolix.library.http.provider.BaseNetProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit clients of the app (one per base URL) and turns API answers into their
 * payload or an ApiError.
 */
public class RetrofitUtil {

    private static final String TAG = "RetrofitUtil";
    private static final long TIME_OUT = 15;

    private static volatile RetrofitUtil sInstance;

    /**
     * Cookies the API set (name to value); interceptors fill it and the presenters copy it to the
     * web views.
     */
    public final Map<String, String> mCookies = Collections.synchronizedMap(new HashMap<String, String>());

    private final Map<String, Retrofit> mRetrofits = new HashMap<>();

    private RetrofitUtil() {
    }

    public static RetrofitUtil getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitUtil.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * The API service for the provider's current base URL.
     */
    public <S> S create(Class<S> service, BaseNetProvider provider) {
        return getRetrofit(provider).create(service);
    }

    /**
     * One Retrofit per base URL, so a changed environment gets a new client.
     */
    private synchronized Retrofit getRetrofit(BaseNetProvider provider) {
        String baseUrl = provider.getBaseUrl();
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(buildClient(provider))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient buildClient(BaseNetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(provider.isRetryOnConnectionFailure());
        Interceptor[] interceptors = provider.getInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        final RequestHandler handler = provider.getHandler();
        if (handler != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = handler.onBeforeRequest(chain.request(), chain);
                    return handler.onAfterRequest(chain.proceed(request), chain);
                }
            });
        }
        if (provider.isLogEnable()) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    long start = System.nanoTime();
                    okhttp3.Response response = chain.proceed(request);
                    Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                            + " (" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                    return response;
                }
            });
        }
        return builder.build();
    }

    /**
     * Runs the call on the io scheduler, delivers on the main thread, and unwraps the answer:
     * state code 0 gives data, any other code fails with an ApiError of that code and message.
     * The transformer is raw because callers name the payload type in different ways (the data
     * type, its wrapper or a base type); the items it emits are always Response.data.
     */
    @SuppressWarnings("rawtypes")
    public Observable.Transformer applySchedulers() {
        return UNWRAP;
    }

    private static final Observable.Transformer<Response<Object>, Object> UNWRAP =
            new Observable.Transformer<Response<Object>, Object>() {
                @Override
                public Observable<Object> call(Observable<Response<Object>> observable) {
                    return observable
                            .map(new Func1<Response<Object>, Object>() {
                                @Override
                                public Object call(Response<Object> response) {
                                    if (response == null || response.getState() == null) {
                                        throw new ApiError(10002, "数据解析错误，请联系客服");
                                    }
                                    Response.State state = response.getState();
                                    if (state.getCode() != Response.CODE_SUCCESS) {
                                        throw new ApiError(state.getCode(), state.getMsg(), state.getDeviceMac());
                                    }
                                    return response.getData();
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };
}
