/*
 * Supplies WebView resources. A jquery.js URL on the current environment's host is answered from
 * the bundled asset. Any other URL not yet in a shared disk cache is fetched with OkHttp, and load
 * returns the read end of a pipe at once while the callback thread writes the body into it and
 * then stores the same bytes in the cache. A cached URL, no network or an I/O error gives null.
 */
package com.bradatra.base;

import android.webkit.WebResourceResponse;

import com.bradatra.app.App;
import com.bradatra.util.EnvHelper;
import com.lib.utils.util.EncryptUtils;
import com.rennolix.library.util.DiskLruCache;
import com.rennolix.library.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WebView资源下载器
 */
public class WebViewResLoader {
    public static WebViewResLoader sLoad;
    private OkHttpClient mClient;
    /**
     * Static and opened in load on the first non-jquery request, so it stays null until then and
     * is shared by every loader.
     */
    private static DiskLruCache mCache;

    private WebViewResLoader() {
        mClient = new OkHttpClient();
    }

    public static WebViewResLoader getInstance() {
        if (sLoad == null) {
            sLoad = new WebViewResLoader();
        }
        return sLoad;
    }

    public WebResourceResponse load(String url) {
        final String mimeType = getMimeType(url);
        try {
            if (url.contains("jquery.js") && url.contains(EnvHelper.getInstance().getEnv().getHost())) {
                InputStream localtion = App.getInstance().getAssets().open("jquery.js");
                return new WebResourceResponse(mimeType, "UTF-8", localtion);
            }
            final String key = EncryptUtils.encryptMD5ToString(url).toLowerCase();
            final PipedOutputStream out = new PipedOutputStream();
            if (mCache == null) {
                // The size limit is 1024*1024*200 = 209,715,200 bytes, kept in "webview/" under
                // the external cache dir.
                mCache = DiskLruCache.open(new File(App.getInstance().getExternalCacheDir(), "webview/"), 1, 1, 1024 * 1024 * 200);
            }
            // connects the pipe so the response can be written to it
            final PipedInputStream in = new PipedInputStream(out);
            DiskLruCache.Snapshot snapshot = mCache.get(key);
            // A hit closes the snapshot without reading it and returns null, the same result as
            // the offline and error paths.
            if (snapshot != null) {
                snapshot.getInputStream(0);
                snapshot.close();

                return null;
            }else{
                if (!NetworkUtils.isConnected(App.getInstance())) {
                    return null;
                }
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                mClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("");
                        try {
                            // Closing the write end lets a pipe reader see end of stream instead
                            // of waiting for bytes that will not come.
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        byte[] data = response.body().bytes();
                        // A PipedInputStream buffers 1024 bytes by default, so this write blocks
                        // until the reader has taken all but that much; the cache write runs only
                        // after that.
                        out.write(data);
                        out.close();

                        DiskLruCache.Editor edit = mCache.edit(key);
                        // Null skips caching; the caller already has the bytes.
                        if (edit == null) {
                            return;
                        }
                        OutputStream cacheOut = edit.newOutputStream(0);
                        cacheOut.write(data);
                        cacheOut.close();

                        edit.commit();
                    }
                });
                // Returned before the download ends; reads block until the callback writes.
                return new WebResourceResponse(mimeType, "UTF-8", in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    private String getMimeType(String url) {
        String mime = "image/*";
        if (url.contains(".css")) {
            mime = "text/css";
        } else if (url.contains(".js")) {
            mime = "application/x-javascript";
        }
        return mime;
    }


}
