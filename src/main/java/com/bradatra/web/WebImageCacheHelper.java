/*
 * Downloads web images in the background and records them in a LitePal table keyed by the MD5 of
 * their URL. execute starts at most one AsyncTask per URL and tracks it in a map until it finishes
 * or is cancelled. The task reuses a cached file when both its row and its file exist, otherwise
 * it downloads the image with Glide through a progress-reporting loader. On completion the task
 * saves a row if none exists and, unless setFinished(true) was called, reports the index and the
 * local-host-prefixed path to the listener.
 */
package com.bradatra.web;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bradatra.entites.WebImageCache;
import com.bradatra.image.progress.ProgressModelLoader;
import com.lib.utils.util.MD5Util;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

/**
 * 为ImageCache扩展异步线程方法，执行任务后，会执行回调
 */
public class WebImageCacheHelper {
    /**
     * Prefix put before local file paths handed to the page.
     */
    public static final String HTTP_LOCAL_HOST = "http://localhost";
    //每条请求任务符合：key 图片下载链接 value 图片下载异步任务
    private Map<String, ImageCacheAsyncTask> mImageCacheAsyncTasks = new HashMap<>();

    private Context mContext;

    private OnDownImageCompleteListener mDownImageCompleteListener;
    private OnProgressListener mOnProgressListener;
    /**
     * When true, finished downloads are still saved but no longer reported to the listener.
     */
    private boolean isFinished = false;

    public WebImageCacheHelper(Context context) {
        mContext = context;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        mOnProgressListener = onProgressListener;
    }

    public void setOnDownImageCompleteListener(OnDownImageCompleteListener downImageCompleteListener) {
        mDownImageCompleteListener = downImageCompleteListener;
    }

    public boolean containsKey(String url) {
        return mImageCacheAsyncTasks.containsKey(url);
    }

    /**
     * While a task for this URL is pending, later calls are ignored even with a different pos, so
     * only the first index is reported.
     */
    public void execute(int pos, String url) {
        if (containsKey(url)) {
            // 已经在调度队列里面的任务，就跳过放入新任务
            return;
        }
        ImageCacheAsyncTask cacheAsyncTask = new ImageCacheAsyncTask(mContext,pos, url);
        cacheAsyncTask.execute(url);
        mImageCacheAsyncTasks.put(url, cacheAsyncTask);
    }
    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    @Deprecated
    public void cancelAll() {
    }

    /**
     * 异步下载图片并写入缓存
     */
    private class ImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        private final Context context;

        private int position;
        private String mUrl;

        public ImageCacheAsyncTask(Context context,int position,String url) {
            this.context = context;
            this.position = position;
            this.mUrl =  url;
        }

        @Override
        protected File doInBackground(String... params) {
            // This is the same URL as mUrl, passed again through execute.
            String url = params[0];
            File result = null;
            // The lookup also deletes a row whose file has gone, which sends the task on to a
            // fresh download.
            WebImageCache imageCache = WebImageCacheHelper.getImageFromCache(url);
            if (imageCache != null) {
                result = new File(imageCache.getPath());
            } else {
                try {
                    // get() blocks this background thread until Glide has the file; any exception
                    // leaves result null.
                    result = Glide
                            .with(context.getApplicationContext())
                            .using(new ProgressModelLoader(new ProgressHandler(context)))
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                } catch (Exception e) {
                }
            }
            return result;
        }

        @Override
        protected void onCancelled() {
            // Removing the entry lets a later execute for the same URL start a new task.
            mImageCacheAsyncTasks.remove(mUrl);
            super.onCancelled();

        }

        @Override
        protected void onPostExecute(File result) {
            try {
                // Removed before the null check so a failed download also frees the URL for
                // another try.
                mImageCacheAsyncTasks.remove(mUrl);
                if (result == null) {
                    return;
                }

                String path = result.getPath();
                // Queries the table again on the main thread, so a row is only added when none
                // exists yet.
                boolean isExist = isImgExistDisk(mUrl);
                // Same MD5 key that getImageFromCache uses to find rows.
                String key = MD5Util.getMD5(mUrl);
                if (!isExist) {
                    new WebImageCache(key, path).saveAsync().listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            System.out.println("");
                        }
                    });
                }

                // The listener is told both for cache hits and for fresh downloads.
                if (mDownImageCompleteListener != null && !isFinished) {
                    mDownImageCompleteListener.onDownImageComplete(position,HTTP_LOCAL_HOST + path);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据URL生成MD5作为表键
     */
    private static String generateTableKeyByUrl(String url) {
        return MD5Util.getMD5(url);
    }

    private static boolean isImgExistDisk(String url) {
        WebImageCache cacheFromCache = getImageFromCache(url);
        return cacheFromCache != null;
    }

    /**
     * Returns a row only if its file still exists; a row whose file is missing is deleted and null
     * is returned, and any exception also gives null.
     */
    public static WebImageCache getImageFromCache(String url) {
        WebImageCache imageCache = null;
        try {
            String key = generateTableKeyByUrl(url);
            imageCache = DataSupport.where("url = '" + key + "'").findFirst(WebImageCache.class);
            if (imageCache != null) {
                File file = new File(imageCache.getPath());
                if (file.exists()) {
                    return imageCache;
                }
                DataSupport.deleteAll(WebImageCache.class, "url = '" + key + "'");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return imageCache;
    }


    public interface OnProgressListener {
        //返回当前百分比
        void onProgress(int progress);
    }

    /**
     * Runs on the main looper and holds the context only weakly, so pending progress messages do
     * not keep it alive.
     */
    private class ProgressHandler extends Handler {
        private final WeakReference<Context> mActivity;

        public ProgressHandler(Context context) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Treats arg1 as bytes read and arg2 as total bytes; for example 512 of 2048 gives
                // 25, and a result of 0 is not reported.
                case 1:
                    int bytesRead = msg.arg1;
                    int totalBytes = msg.arg2;
                    int progress = (bytesRead * 100) / totalBytes;
                    if (mOnProgressListener != null && progress > 0) {
                        mOnProgressListener.onProgress(progress);
                    }
                    break;
            }
        }
    }

    public static class PicInfo {
        public int position;
        public String url;
    }
}
