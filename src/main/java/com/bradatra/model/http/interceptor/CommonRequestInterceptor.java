/*
 * OkHttp interceptor that lets the request go through first, then parses the response's Set-Cookie
 * headers and copies each name and value into the shared cookie map on RetrofitUtil.
 */
package com.bradatra.model.http.interceptor;

import com.rennolix.library.http.RetrofitUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存接口返回的cookie，供AbsPresenter.sycn()同步到网页
 */
public class CommonRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Uses the url of the response's request, which after redirects is the final one, for
        // cookie domain checks.
        List<Cookie> cookies = Cookie.parseAll(response.request().url(), response.headers());
        if (!cookies.isEmpty()) {
            Map<String, String> map = RetrofitUtil.getInstance().mCookies;
            if (map != null) {
                // Locks the shared map for the whole batch; a cookie whose name is already stored
                // replaces the old value.
                synchronized (map) {
                    for (Cookie cookie : cookies) {
                        map.put(cookie.name(), cookie.value());
                    }
                }
            }
        }
        return response;
    }
}
