/*
 * Serves images to a WebView as WebResourceResponse objects backed by a disk LRU cache under the
 * external cache directory. loadImage keys entries by the MD5 of the URL. A hit streams the cached
 * entry. A miss returns a piped stream at once and fills it asynchronously from an OkHttp request,
 * then writes the same bytes to the cache. The cache and the single instance are both held in
 * static fields and created on first use.
 */
package com.bradatra.base;

import android.webkit.WebResourceResponse;

import com.bradatra.app.App;
import com.lib.utils.util.EncryptUtils;
import com.rennolix.library.util.DiskLruCache;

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

public class WebViewImageLoad {
    public static WebViewImageLoad sLoad;
    private static DiskLruCache mCache;
    private OkHttpClient mClient;
    private WebViewImageLoad() {
        mClient = new OkHttpClient ();
    }

    public static WebViewImageLoad getInstance() {
        if (sLoad == null) {
            sLoad = new WebViewImageLoad ();
        }
        return sLoad;
    }

    public WebResourceResponse loadImage(String url) {
        try {
            if (mCache == null) {
                // App version 1, one value per entry, and a size limit of 200 * 1024 * 1024 =
                // 209,715,200 bytes.
                mCache = DiskLruCache.open (new File (App.getInstance ().getExternalCacheDir (), "webviewImage/"), 1, 1, 200 * 1024 * 1024);
            }
            // The pipe lets the WebView start reading while the network fills it; on a cache hit,
            // the snapshot stream replaces it.
            final PipedOutputStream out = new PipedOutputStream();
            InputStream is = new PipedInputStream(out);
            // The key is the lowercase hex MD5 of the full URL, so each distinct URL maps to its
            // own entry.
            final String key = EncryptUtils.encryptMD5ToString (url).toLowerCase ();
            DiskLruCache.Snapshot snapshot = mCache.get (key);
            if (snapshot == null) {
                Request request = new Request.Builder ()
                        .url (url)
                        .build ();
                mClient.newCall (request).enqueue (new Callback () {
                    @Override
                    public void onFailure (Call call, IOException e) {
                        try {
                            // Closing the writer ends the stream, so the reader sees end of data
                            // instead of waiting.
                            out.close ();
                        } catch (IOException ignored) {
                        }
                    }

                    @Override
                    public void onResponse (Call call, Response response) throws IOException {
                        // A non-2xx response closes both the body and the pipe, and nothing is
                        // cached.
                        if (!response.isSuccessful ()) {
                            response.body ().close ();
                            out.close ();
                            return;
                        }
                        // The whole body is read into memory, written to the pipe and closed, and
                        // only then cached. Caching is skipped when edit returns null.
                        byte[] byteArray = response.body ().bytes ();
                        out.write (byteArray);
                        out.close ();
                            //记录缓存
                            DiskLruCache.Editor edit = mCache.edit (key);
                            if (edit != null) {
                                OutputStream outputStream = edit.newOutputStream (0);
                                try {
                                    outputStream.write (byteArray);
                                } finally {
                                    outputStream.close ();
                                }

                                edit.commit ();
                            }

                    }
                });
            } else {
                is = snapshot.getInputStream (0);
            }
            // The MIME type is always image/png, whatever the image actually is. IOException makes
            // the method return null instead.
            return new WebResourceResponse ("image/png", "UTF-8", is);
        } catch (IOException e) {
            e.printStackTrace ();
            return null;
        }
    }
}
