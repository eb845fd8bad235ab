/*
 * Splits the query part of a URL into decoded key/value pairs in first-seen order. A repeated key
 * keeps its first position but takes the last value, because LinkedHashMap.put replaces values in
 * place.
 */
package com.rennolix.library.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * URL helpers.
 */
public class UrlUtil {

    /**
     * The query parameters of a URL, URL-decoded, in their order; empty when there are none.
     * "a?x=1&y=%E4%BD%A0" gives {x=1, y=你}.
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        // Text after '#' is a fragment, not query, so it is cut off before splitting: "a?x=1#top"
        // gives {x=1}.
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // A pair without '=' becomes a key with an empty value ("a?flag" gives {flag=}). Only
            // the first '=' splits the pair, so "a?k=a=b" gives {k=a=b}.
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
