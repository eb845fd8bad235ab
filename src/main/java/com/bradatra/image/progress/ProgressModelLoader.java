/*
 * Glide stream loader for string urls that reports download progress. getResourceFetcher makes a
 * new ProgressDataFetcher per request; its loadData runs a blocking OkHttp call and wraps the body
 * stream in ProgressInputStream, which counts bytes as Glide reads them and posts to the handler
 * whenever the whole percentage changes. cleanup() closes the wrapper and the body, and cancel()
 * aborts the call in flight.
 */
package com.bradatra.image.progress;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide 加载 url 的 ModelLoader：用 OkHttp 下载，并把下载进度发给 handler
 * （what = 1，arg1 = 已读字节数，arg2 = 总字节数；总长度未知时不发）。
 */
public class ProgressModelLoader implements StreamModelLoader<String> {

    /**
     * One client shared by all loaders, so its connection pool and threads are reused across
     * requests.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    private final Handler handler;

    public ProgressModelLoader(Handler handler) {
        this.handler = handler;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(String model, int width, int height) {
        return new ProgressDataFetcher(model, handler);
    }

    private static class ProgressDataFetcher implements DataFetcher<InputStream> {
        private final String url;
        private final Handler handler;
        /**
         * volatile because cancel() can run on another thread while loadData is blocked in
         * execute().
         */
        private volatile Call call;
        private InputStream stream;
        private ResponseBody body;

        ProgressDataFetcher(String url, Handler handler) {
            this.url = url;
            this.handler = handler;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            call = sClient.newCall(new Request.Builder().url(url).build());
            // Blocks on Glide's loader thread; a cancelled call makes execute() throw an
            // IOException.
            Response response = call.execute();
            body = response.body();
            // A failed status or a missing body closes the body before throwing, so its connection
            // is released; a 404, for example, ends as "Request failed with code: 404".
            if (!response.isSuccessful() || body == null) {
                if (body != null) {
                    body.close();
                }
                throw new IOException("Request failed with code: " + response.code());
            }
            // contentLength() is -1 when the server sends no length, and the wrapper then posts
            // nothing.
            stream = new ProgressInputStream(body.byteStream(), body.contentLength(), handler);
            return stream;
        }

        @Override
        public void cleanup() {
            try {
                // Closing the wrapper also closes the body's byte stream; the body is closed as
                // well so its connection is released.
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
            if (body != null) {
                body.close();
            }
        }

        @Override
        public String getId() {
            return url;
        }

        @Override
        public void cancel() {
            // Read once into a local so the null check and the cancel use the same call.
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }
    }

    /**
     * 统计读取的字节数，进度百分比变化时通知 handler
     */
    private static class ProgressInputStream extends FilterInputStream {
        private final long contentLength;
        private final Handler handler;
        private long bytesRead;
        /**
         * Starts at -1 so the first read, even at 0%, posts a message.
         */
        private int lastPercent = -1;

        ProgressInputStream(InputStream in, long contentLength, Handler handler) {
            super(in);
            this.contentLength = contentLength;
            this.handler = handler;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            // A single-byte read counts as one byte; end of stream passes -1, which adds nothing
            // but still runs the percent check.
            onRead(b == -1 ? -1 : 1);
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int n = super.read(buffer, offset, count);
            onRead(n);
            return n;
        }

        private void onRead(int n) {
            if (n > 0) {
                bytesRead += n;
            }
            // With no handler, an unknown length or one too large for an int, bytes are still
            // counted but nothing is posted.
            if (handler == null || contentLength <= 0 || contentLength > Integer.MAX_VALUE) {
                return;
            }
            // Example: 51200 of 204800 bytes gives 25; a message goes out only when this whole
            // number changes, so roughly once per percent rather than once per read.
            int percent = (int) (bytesRead * 100 / contentLength);
            if (percent != lastPercent) {
                lastPercent = percent;
                // arg2 fits in an int because contentLength was limited to Integer.MAX_VALUE
                // above.
                Message msg = handler.obtainMessage(1, (int) bytesRead, (int) contentLength);
                handler.sendMessage(msg);
            }
        }
    }
}
