/*
 * Produces local image files for sharing. getBitmap downloads a URL on an AsyncTask while a modal
 * progress dialog shows. Each download is keyed by the MD5 of its URL, so concurrent requests for
 * the same image are dropped. The task compresses the picture, saves it to the external cache and
 * hands the saved path to the listener on the main thread. getImageIconPath instead decodes a
 * drawable resource, falling back to the app icon, and writes it under a fixed file name.
 */
package com.lib.share.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.lib.utils.util.AppUtil;
import com.lib.utils.util.CloseUtils;
import com.lib.utils.util.EncryptUtils;
import com.lib.utils.util.ImageUtils;
import com.lib.utils.util.MD5Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class ShareImgHelper {

    public static void getBitmap(Context context, String imgUrl, OnDownloadListener onDownloadListener) {

        // A second request for a URL that is already being fetched returns at once, and its
        // listener is never called. The key is released in onPostExecute or onCancelled.
        String fileName = MD5Util.string2MD5(imgUrl);
        if (downLoading.contains(fileName)) return;
        downLoading.add(fileName);
        new DownLoadImageAsyncTask(context, fileName, onDownloadListener).execute(imgUrl);
    }


    private static String getPathFromCache(Context context, String url) {

        // The url argument is used as the file name inside the external cache directory. A missing
        // file yields an empty string, which doInBackground treats as a cache miss.
        File file = new File(ImageUtils.getExternalCacheDir(context), url);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return "";
    }

    private static String save(Context context, String url, Bitmap bitmap) {
        // Saved as the MD5 of the URL plus ".jpeg". The returned path is the cache directory
        // string joined directly to that name.
        String fileName = MD5Util.string2MD5(url) + ".jpeg";

        ImageUtils.saveBitmap(context, bitmap, fileName);

        return ImageUtils.getExternalCacheDir(context) + fileName;
    }

    /**
     * Looks up the MD5-named file in the external cache and decodes it, returning null when the
     * file does not exist.
     */
    private static Bitmap getBitmapFromCache(Context context, String url) {
        String fileName = MD5Util.string2MD5(url);
        File file = new File(ImageUtils.getExternalCacheDir(context), fileName);
        if (!file.exists()) return null;
        Bitmap bitmap = ImageUtils.getBitmap(file);
        return bitmap;
    }

    private static Bitmap converToImage(String base64Str) {

        return EncryptUtils.base64ToBitmap(base64Str);
    }


    public static String getImageIconPath(Context context, @DrawableRes int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {

            Drawable drawable = AppUtil.getAppIcon(context);
            if (drawable != null) {
                // A BitmapDrawable gives its bitmap directly; any other Drawable type is drawn
                // onto a new bitmap of its intrinsic size.
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                            Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
            }
        }

        // Every call overwrites the same "share_common_pic.png" file, so the returned path always
        // points at the latest image written; null when it cannot be written.
        File file = ImageUtils.saveBitmap(context, bitmap, "share_common_pic.png");
        return file == null ? null : file.getAbsolutePath();
    }


    public interface OnDownloadListener {
        void download(String path);
    }

    /**
     * Keys of downloads in progress: getBitmap adds them, and the task's onPostExecute or
     * onCancelled removes them.
     */
    private static Set<String> downLoading = new HashSet<>();

    private static class DownLoadImageAsyncTask extends AsyncTask<String, Void, String> {

        private Context mContext;
        private String mFileName;
        private OnDownloadListener mOnDownloadListener;
        private ProgressDialog mProgressDialog;

        public DownLoadImageAsyncTask(Context context, String fileName, OnDownloadListener onDownloadListener) {
            this.mContext = context;
            this.mFileName = fileName;
            this.mOnDownloadListener = onDownloadListener;
            // The dialog is shown from the constructor, so the task must be created on the main
            // thread with a Context that can host a dialog, such as an Activity.
            mProgressDialog = new ProgressDialog(context, android.R.style.Theme_Material_Light_Dialog);
            mProgressDialog.setMessage("");
            mProgressDialog.setCancelable(false);// 是否可取消
            mProgressDialog.setCanceledOnTouchOutside(false);//触摸其它区域是否使之取消
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            String url = strings[0];

            // A cached file for this key skips the network fetch entirely.
            String path = getPathFromCache(mContext, mFileName);

            if (!TextUtils.isEmpty(path)) return path;

            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                URL uri = new URL(url);
                conn = (HttpURLConnection) uri.openConnection();
                is = conn.getInputStream();
                // The decoded bitmap is compressed by quality, with 1024 * 25 = 25600 passed as
                // its size argument, before it is saved.
                Bitmap bitmap = ImageUtils.compressByQuality(BitmapFactory.decodeStream(is), 1024 * 25, true);/*缩小Bitmap*/
                if (bitmap == null) return null;
                return save(mContext.getApplicationContext(), url, bitmap);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // conn is still null if new URL or openConnection throws, so disconnect sits in
                // its own try and any exception it raises is printed.
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CloseUtils.closeIO(is);
            }

            // Reached only after an exception; null tells onPostExecute not to call the listener.
            return null;
        }

        @Override
        protected void onPostExecute(String bitmap) {
            super.onPostExecute(bitmap);


            // Runs on the main thread. The key is freed before the callback, so the listener can
            // request the same URL again.
            downLoading.remove(mFileName);

            // The parameter holds the saved file path, not a bitmap. Empty or null means failure,
            // and the listener is then skipped.
            if (!TextUtils.isEmpty(bitmap)) {
                mOnDownloadListener.download(bitmap);
            }

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            downLoading.remove(mFileName);
        }

    }
}
