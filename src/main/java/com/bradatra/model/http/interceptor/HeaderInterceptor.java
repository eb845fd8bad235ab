/*
 * OkHttp interceptor that copies the request, lets CommonInterceptor.headerBuild add headers to
 * the copy, and sends the copy on.
 */
package com.bradatra.model.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公共请求头（token、ticket、设备及网络信息）
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Requests are immutable, so headers go onto a new builder.
        Request.Builder builder = chain.request().newBuilder();
        CommonInterceptor.headerBuild(builder);
        return chain.proceed(builder.build());
    }
}
