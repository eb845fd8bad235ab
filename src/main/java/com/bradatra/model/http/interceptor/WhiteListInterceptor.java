/*
 * Same header step as HeaderInterceptor, after which a fixed Host header takes the place of the
 * one derived from the url.
 */
package com.bradatra.model.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 白名单服务器请求：公共请求头，并用Host头指明转发的API服务器
 */
public class WhiteListInterceptor implements Interceptor {

    private static final String WHITE_LIST_HOST = "routerapi.example:18000";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        CommonInterceptor.headerBuild(builder);
        // header() replaces any existing Host value instead of adding a second one; it runs after
        // headerBuild so this value wins.
        builder.header("Host", WHITE_LIST_HOST);
        return chain.proceed(builder.build());
    }
}
