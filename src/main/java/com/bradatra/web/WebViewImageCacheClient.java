package com.bradatra.web;

import android.graphics.BitmapFactory;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bradatra.base.BaseWebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * WebViewClient that serves cached images to the page: a request for
 * {@link WebImageCacheHelper#HTTP_LOCAL_HOST} + path is answered from that file, when it exists.
 */
public class WebViewImageCacheClient extends BaseWebViewClient {

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url != null && url.startsWith(WebImageCacheHelper.HTTP_LOCAL_HOST + "/")) {
            WebResourceResponse response = loadCachedImage(url.substring(WebImageCacheHelper.HTTP_LOCAL_HOST.length()));
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    private WebResourceResponse loadCachedImage(String path) {
        try {
            File file = new File(path);
            if (!file.isFile()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            String mimeType = options.outMimeType != null ? options.outMimeType : "image/*";
            return new WebResourceResponse(mimeType, null, new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }
}
