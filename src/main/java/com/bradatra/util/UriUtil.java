/*
 * Swaps the scheme, host and any explicit port at the front of a web URL for a fixed share host,
 * keeping the path and query.
 */
package com.bradatra.util;

import android.net.Uri;

/**
 * 跟URI有关系的工具类
 */
public class UriUtil {

    public static String getShareUrl(String webUrl){
        Uri uri = Uri.parse(webUrl);
        String scheme = uri.getScheme();
        int port = uri.getPort();
        String host = scheme+"://" + uri.getHost();
        if(port != -1){
            host += ":"+port;
        }
        return webUrl.replace(host, "http://www.sharelink.example");
    }
}
