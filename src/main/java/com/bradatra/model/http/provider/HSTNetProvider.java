/*
 * Configures the shared BaseNetProvider for this app. Retry on connection failure is off, logging
 * is on, and it supplies four interceptors, a base URL taken from the current environment, and no
 * request handler.
 */
package com.bradatra.model.http.provider;

import com.bradatra.model.http.interceptor.ChangeBaseUrlInterceptor;
import com.bradatra.model.http.interceptor.CommonRequestInterceptor;
import com.bradatra.model.http.interceptor.HeaderInterceptor;
import com.bradatra.model.http.interceptor.UploadFileInterceptor;
import com.bradatra.util.EnvHelper;
import com.rennolix.library.http.handler.RequestHandler;
import com.rennolix.library.http.provider.BaseNetProvider;

import okhttp3.Interceptor;

public class HSTNetProvider extends BaseNetProvider {

    @Override
    public boolean isRetryOnConnectionFailure() {
        return false;
    }

    @Override
    public boolean isLogEnable() {
        return true;
    }

    @Override
    public Interceptor[] getInterceptors() {
        // UploadFileInterceptor rewrites only multipart bodies and ChangeBaseUrlInterceptor skips
        // them, so the two host rewrites never both apply to one request.
        return new Interceptor[]{new UploadFileInterceptor(),
                new ChangeBaseUrlInterceptor(),
                new HeaderInterceptor(),
                new CommonRequestInterceptor()};
    }

    @Override
    public String getBaseUrl() {
        return EnvHelper.getInstance().getEnv().getBaseUrl() + "/api/";
    }

    @Override
    public RequestHandler getHandler() {
        return null;
    }

}
