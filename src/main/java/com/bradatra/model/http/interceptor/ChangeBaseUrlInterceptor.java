/*
 * An OkHttp interceptor that sends some requests to a fixed address over http while keeping the
 * port and path. It acts only in SEA net mode and only on requests whose body is not multipart. A
 * static per-path counter decides which requests are rewritten. The counter is shared by every
 * instance and by the static reset method.
 */
package com.bradatra.model.http.interceptor;

import android.net.Uri;

import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeBaseUrlInterceptor implements Interceptor {

    /**
     * Maps a URL path to its counter; a missing key reads as -1.
     */
    private static Map<String, Integer> mMap = Collections.synchronizedMap(new HashMap<String, Integer>());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 获取request的创建者builder
        Request.Builder builder = request.newBuilder();
        HttpUrl httpUrl = request.url();
        String path = Uri.parse(httpUrl.toString()).getPath();
        int port = httpUrl.port();
        if (!(request.body() instanceof MultipartBody) && App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
            // The read, increment and write must be one atomic step across concurrent calls.
            // synchronizedMap uses the map itself as its lock, so reset's put also waits for this
            // block.
            synchronized (mMap) {
                int count = getRetryCountByPath(path);
                // For one path the sequence is: count -1 rewrites and stores 0; count 0 keeps the
                // host and stores 1; count 1 rewrites, stores 2, then drops to -1. The cycle then
                // repeats.
                if (count == -1 || count == 1) {
                    //重试次数为-1或者到达1次时，更换host
                    httpUrl = httpUrl.newBuilder()
                            .scheme("http")
                            .host("10.20.0.247")
                            .port(port)
                            .build();
                }
                //将本次请求path放入map
                putPath2Map(path);
                //重试次数达到1次及以上，重置为-1
                if (count >= 1) {
                    mMap.put(path, -1);
                }
            }
        }
        // The builder came from newBuilder, so method, headers and body are kept and only the URL
        // changes.
        request = builder.url(httpUrl).build();
        return chain.proceed(request);
    }

    /**
     * 重置path的重试次数
     * @param path
     */
    public static void reset(String path){
        // After a reset, the next request for this path is rewritten.
        mMap.put(path, -1);
    }

    private void putPath2Map(String path) {
        int count = getRetryCountByPath(path);
        count = count + 1;
        mMap.put(path, count);
    }

    /**
     * Returns -1 for an unseen path, the same value a reset stores.
     */
    private int getRetryCountByPath(String path) {
        if (!mMap.containsKey(path)) {
            return -1;
        }
        return mMap.get(path);
    }


}
