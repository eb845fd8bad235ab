/*
 * Caches one ApiService built by RetrofitUtil from the shared HSTNetProvider and rebuilds it
 * whenever the provider reports a different base URL. getApiService is synchronized, so concurrent
 * callers share a single rebuild.
 */
package com.bradatra.model.http;

import com.bradatra.model.http.provider.HSTNetProvider;
import com.bradatra.model.http.service.ApiService;
import com.rennolix.library.http.RetrofitUtil;

/**
 * ApiService的唯一入口：由RetrofitUtil按HSTNetProvider（当前环境的地址、拦截器、重试、日志）创建
 */
public class ApiClient {

    private static final HSTNetProvider mProvider = new HSTNetProvider();

    private static ApiService mApiService;
    /**
     * Base URL the cached service was built with; compared with the provider on every call.
     */
    private static String mBaseUrl;

    private ApiClient() {
    }

    public static synchronized ApiService getApiService() {
        String baseUrl = mProvider.getBaseUrl();
        // Recreated only when the environment, and so the base URL, has changed.
        if (mApiService == null || !baseUrl.equals(mBaseUrl)) {
            mApiService = RetrofitUtil.getInstance().create(ApiService.class, mProvider);
            mBaseUrl = baseUrl;
        }
        return mApiService;
    }
}
