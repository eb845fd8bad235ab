package com.rennolix.library.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A java.net CookieStore that keeps cookies per host in SharedPreferences, so a login (e.g. on
 * the modem's admin pages) survives a restart. Expired cookies are dropped when read.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "CookiePrefsFile";
    private static final String SEP = "\u0001";

    private final SharedPreferences mPrefs;
    /** host -> (name|domain|path -> cookie) */
    private final Map<String, Map<String, HttpCookie>> mCookies = new HashMap<>();
    /** Absolute expiry (ms) of each cookie, -1 for a session cookie. */
    private final Map<HttpCookie, Long> mExpiry = new HashMap<>();

    public PersistentCookieStore(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof String)) continue;
            String host = entry.getKey();
            for (String line : ((String) entry.getValue()).split("\n")) {
                HttpCookie cookie = decode(line);
                if (cookie != null) {
                    hostCookies(host).put(token(cookie), cookie);
                }
            }
        }
    }

    /**
     * The cookies the store holds for the URL's host, as a Cookie header value
     * ("a=1; b=2"); empty when there are none.
     */
    public synchronized String getCookie(String url) {
        try {
            List<HttpCookie> cookies = get(new URI(url));
            StringBuilder sb = new StringBuilder();
            for (HttpCookie cookie : cookies) {
                if (sb.length() > 0) sb.append("; ");
                sb.append(cookie.getName()).append('=').append(cookie.getValue());
            }
            return sb.toString();
        } catch (URISyntaxException e) {
            return "";
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        String host = host(uri, cookie);
        if (host == null) return;
        Map<String, HttpCookie> cookies = hostCookies(host);
        String token = token(cookie);
        HttpCookie old = cookies.remove(token);
        if (old != null) mExpiry.remove(old);
        // Max-Age 0 or less deletes the cookie.
        if (cookie.getMaxAge() != 0) {
            mExpiry.put(cookie, cookie.getMaxAge() < 0 ? -1L : System.currentTimeMillis() + cookie.getMaxAge() * 1000L);
            cookies.put(token, cookie);
        }
        save(host);
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        String host = uri.getHost();
        if (host == null) return result;
        for (Map.Entry<String, Map<String, HttpCookie>> entry : new ArrayList<>(mCookies.entrySet())) {
            String cookieHost = entry.getKey();
            if (!host.equals(cookieHost) && !host.endsWith("." + cookieHost)) continue;
            boolean changed = removeExpired(entry.getValue());
            String path = TextUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath();
            for (HttpCookie cookie : entry.getValue().values()) {
                if (cookie.getPath() == null || path.startsWith(cookie.getPath())) {
                    result.add(cookie);
                }
            }
            if (changed) save(cookieHost);
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        for (String host : new ArrayList<>(mCookies.keySet())) {
            Map<String, HttpCookie> cookies = mCookies.get(host);
            if (removeExpired(cookies)) save(host);
            result.addAll(cookies.values());
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        for (String host : mCookies.keySet()) {
            try {
                result.add(new URI("http", host, "/", null));
            } catch (URISyntaxException ignored) {
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String host = host(uri, cookie);
        Map<String, HttpCookie> cookies = host == null ? null : mCookies.get(host);
        if (cookies == null || cookies.remove(token(cookie)) == null) {
            return false;
        }
        mExpiry.remove(cookie);
        save(host);
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean had = !mCookies.isEmpty();
        mCookies.clear();
        mExpiry.clear();
        mPrefs.edit().clear().apply();
        return had;
    }

    private Map<String, HttpCookie> hostCookies(String host) {
        Map<String, HttpCookie> cookies = mCookies.get(host);
        if (cookies == null) {
            cookies = new HashMap<>();
            mCookies.put(host, cookies);
        }
        return cookies;
    }

    private boolean removeExpired(Map<String, HttpCookie> cookies) {
        boolean changed = false;
        long now = System.currentTimeMillis();
        Iterator<HttpCookie> it = cookies.values().iterator();
        while (it.hasNext()) {
            HttpCookie cookie = it.next();
            Long expiry = mExpiry.get(cookie);
            if (expiry != null && expiry >= 0 && expiry <= now) {
                it.remove();
                mExpiry.remove(cookie);
                changed = true;
            }
        }
        return changed;
    }

    private void save(String host) {
        Map<String, HttpCookie> cookies = mCookies.get(host);
        if (cookies == null || cookies.isEmpty()) {
            mCookies.remove(host);
            mPrefs.edit().remove(host).apply();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (HttpCookie cookie : cookies.values()) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(encode(cookie));
        }
        mPrefs.edit().putString(host, sb.toString()).apply();
    }

    private static String host(URI uri, HttpCookie cookie) {
        String domain = cookie.getDomain();
        if (!TextUtils.isEmpty(domain)) {
            return domain.startsWith(".") ? domain.substring(1) : domain;
        }
        return uri == null ? null : uri.getHost();
    }

    private static String token(HttpCookie cookie) {
        return cookie.getName() + SEP + cookie.getDomain() + SEP + cookie.getPath();
    }

    /** name, value, domain, path, secure, expiry; fields separated by SEP. */
    private String encode(HttpCookie cookie) {
        Long expiry = mExpiry.get(cookie);
        return nz(cookie.getName()) + SEP + nz(cookie.getValue()) + SEP + nz(cookie.getDomain()) + SEP
                + nz(cookie.getPath()) + SEP + cookie.getSecure() + SEP + (expiry == null ? -1 : expiry);
    }

    private HttpCookie decode(String line) {
        String[] f = line.split(SEP, -1);
        if (f.length != 6 || f[0].isEmpty()) return null;
        try {
            long expiry = Long.parseLong(f[5]);
            long now = System.currentTimeMillis();
            if (expiry >= 0 && expiry <= now) return null;
            HttpCookie cookie = new HttpCookie(f[0], f[1]);
            if (!f[2].isEmpty()) cookie.setDomain(f[2]);
            if (!f[3].isEmpty()) cookie.setPath(f[3]);
            cookie.setSecure(Boolean.parseBoolean(f[4]));
            cookie.setMaxAge(expiry < 0 ? -1 : (expiry - now) / 1000);
            mExpiry.put(cookie, expiry);
            return cookie;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
