package com.rennolix.library.http.provider;

import com.rennolix.library.http.handler.RequestHandler;

import okhttp3.Interceptor;

/**
 * Configuration of one API: base URL, interceptors, request hook, retry and logging.
 */
public abstract class BaseNetProvider {

    public abstract String getBaseUrl();

    public abstract Interceptor[] getInterceptors();

    /**
     * Null for no hook.
     */
    public abstract RequestHandler getHandler();

    public boolean isRetryOnConnectionFailure() {
        return true;
    }

    public boolean isLogEnable() {
        return false;
    }
}
