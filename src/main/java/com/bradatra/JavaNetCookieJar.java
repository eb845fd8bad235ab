/*
 * Adapts OkHttp's cookie interface onto a java.net.CookieHandler, which holds all cookie state.
 * Response cookies are turned back into Set-Cookie header strings and handed to the handler under
 * the request URI. For a request, the handler's Cookie and Cookie2 headers are split into
 * name=value pairs and rebuilt as OkHttp cookies. An IOException from the handler is printed and
 * swallowed, so nothing is saved or an empty list is returned.
 */
package com.bradatra;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp CookieJar backed by a java.net.CookieHandler (e.g. a CookieManager over a persistent
 * cookie store), so that every client built over the same handler shares its cookies.
 */
public class JavaNetCookieJar implements CookieJar {

    private final CookieHandler mCookieHandler;

    public JavaNetCookieJar(CookieHandler cookieHandler) {
        mCookieHandler = cookieHandler;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<String> setCookies = new ArrayList<>();
        for (Cookie cookie : cookies) {
            // Cookie.toString gives the Set-Cookie form with its attributes, which the handler
            // parses again.
            setCookies.add(cookie.toString());
        }
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("Set-Cookie", setCookies);
        try {
            mCookieHandler.put(url.uri(), headers);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Map<String, List<String>> headers;
        try {
            // No existing request headers are passed; the handler answers with the headers it
            // wants added.
            headers = mCookieHandler.get(url.uri(), Collections.<String, List<String>>emptyMap());
        } catch (IOException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
        List<Cookie> result = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            // Only Cookie and Cookie2 entries, matched without regard to case, carry cookies;
            // other keys are skipped.
            if (!"Cookie".equalsIgnoreCase(key) && !"Cookie2".equalsIgnoreCase(key)) {
                continue;
            }
            for (String header : entry.getValue()) {
                // A Cookie header is "name=value" pairs separated by ';' (or ',').
                for (String pair : header.split("[;,]")) {
                    // toCookie returns null for pairs it rejects, so those pairs are dropped.
                    Cookie cookie = toCookie(url, pair.trim());
                    if (cookie != null) {
                        result.add(cookie);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Example: 'sid="abc"' gives name sid and value abc, while '=x' (eq 0) or 'abc' (no '=') gives
     * null. A Cookie header carries no attributes, so the domain is taken from the request host.
     */
    private static Cookie toCookie(HttpUrl url, String pair) {
        int eq = pair.indexOf('=');
        if (eq <= 0) {
            return null;
        }
        String name = pair.substring(0, eq).trim();
        // Attributes of RFC 2965 cookies ($Version, $Path...) are not cookies.
        if (name.isEmpty() || name.startsWith("$")) {
            return null;
        }
        String value = pair.substring(eq + 1).trim();
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return new Cookie.Builder()
                .name(name)
                .value(value)
                .domain(url.host())
                .build();
    }
}
