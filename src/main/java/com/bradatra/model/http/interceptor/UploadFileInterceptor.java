/*
 * An OkHttp interceptor that moves multipart uploads aimed at port 18100 or 18000 onto a fixed
 * upload host over http. Port, path and query are kept. Every other request goes on with its URL
 * unchanged.
 */
package com.bradatra.model.http.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class UploadFileInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 获取request的创建者builder
        Request.Builder builder = request.newBuilder();
        HttpUrl httpUrl = request.url();
        // port() gives the scheme default when the URL has none, so a plain http URL reports 80
        // and is not redirected.
        int port = httpUrl.port();
        //判断上传
        if ((port == 18100 || port == 18000) && request.body() instanceof MultipartBody) {
            // 上传请求改用上传服务器的host
            HttpUrl userHttpUrl = httpUrl.newBuilder()
                    .scheme("http")
                    .host("up1.upload.example")
                    .port(port)
                    .build();
            builder.url(userHttpUrl);
            request = builder.url(userHttpUrl).build();
        }else {
            request = builder.url(httpUrl).build();
        }
        return chain.proceed(request);
    }



    private void replaceRequestUrl() {
    }
}
