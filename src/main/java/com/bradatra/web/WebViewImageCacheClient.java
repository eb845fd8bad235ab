package com.bradatra.web;

import android.graphics.BitmapFactory;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bradatra.base.BaseWebViewClient;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * WebViewClient that serves cached images to the page: a request for
 * {@link WebImageCacheHelper#HTTP_LOCAL_HOST} + path is answered from that file, when it exists in
 * the image cache folder.
 */
public class WebViewImageCacheClient extends BaseWebViewClient {

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url != null && url.startsWith(WebImageCacheHelper.HTTP_LOCAL_HOST + "/")) {
            WebResourceResponse response = loadCachedImage(Glide.getPhotoCacheDir(view.getContext()),
                    url.substring(WebImageCacheHelper.HTTP_LOCAL_HOST.length()));
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    private WebResourceResponse loadCachedImage(File cacheDir, String path) {
        try {
            File file = new File(path);
            // Only files of the image cache folder, where the downloads are kept, are served.
            if (!file.isFile() || cacheDir == null
                    || !file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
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
