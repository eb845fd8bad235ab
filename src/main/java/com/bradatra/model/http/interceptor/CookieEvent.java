/*
 * An immutable holder for one cookie string, set when it is constructed.
 */
package com.bradatra.model.http.interceptor;

public class CookieEvent {
    private final String mCookie;

    public CookieEvent(String cookie) {
        mCookie = cookie;
    }

    public String getCookie() {
        return mCookie;
    }
}
