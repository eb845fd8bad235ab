/*
 * Downloads an image from a typed URL to a fixed file on external storage, using an AsyncTask. The
 * task publishes percent progress to a bar and a label. On success it shows the decoded image, the
 * saved file's size and the length the server reported. The abort button cancels the running task,
 * which stops at the next chunk.
 */
package com.bradatra.module.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.lib.utils.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class TestPicModeActivity extends AppCompatActivity {

    @BindView(R.id.edit_img_path)
    EditText mEditImgPath;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.txt_progress)
    TextView mTxtProgress;
    @BindView(R.id.mImageView)
    ImageView mMImageView;
    @BindView(R.id.btnAbort)
    Button mBtnAbort;
    @BindView(R.id.txt_real_file_size)
    TextView mTxtRealFileSize;
    @BindView(R.id.txt_file_size)
    TextView mTxtFileSize;

    /**
     * Replaced by the trimmed text field value in onDownClick before any download starts.
     */
    private String ImageUrl = "http://images.example/IMG_1671.JPG";
    /**
     * Written on the background thread from the response's content length and read in
     * onPostExecute for display.
     */
    private long mRealImgSize = 0;
    /**
     * Only the most recent loader is kept, so abort cancels just that one.
     */
    private ImageLoader mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_pic_mode);
        ButterKnife.bind(this);
        mBtnAbort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoader != null) {
                    // cancel(true) also interrupts the worker thread. After a cancel, AsyncTask
                    // skips onPostExecute, so the bar and size labels are not reset here.
                    mLoader.cancel(true);
                }
                mBtnAbort.setEnabled(false);
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, TestPicModeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The public (View) signature is the form an android:onClick attribute calls. An empty or
     * all-space URL shows a toast and starts nothing.
     */
    public void onDownClick(View view) {
        ImageUrl = mEditImgPath.getText().toString().trim();
        if (TextUtils.isEmpty(ImageUrl)) {
            ToastUtils.showShortToast(this, "请输入地址");
            return;
        }

        mLoader = new ImageLoader(this);
        mLoader.execute(ImageUrl);

        mBtnAbort.setEnabled(true);
    }

    class ImageLoader extends AsyncTask<String, Integer, String> {
        private Context mContext;

        public ImageLoader(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String urlString = params[0];

            File mFile = null;
            // Each download reuses the same path, and the old file is deleted first, so only the
            // latest image is on disk.
            String local_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ahst/";
            String local_path = local_folder + File.separator + "local_temp_image";
            mFile = new File(local_path);
            if (!mFile.getParentFile().exists()) {
                mFile.getParentFile().mkdirs();
            }
            if (mFile.exists()) {
                mFile.delete();
            }

            InputStream is = null;
            OutputStream os = null;
            HttpURLConnection urlConnection = null;

            try {
                try {
                    URL url = new URL(urlString);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(false);
                    urlConnection.setConnectTimeout(20 * 1000);

                    is = urlConnection.getInputStream();
                    os = new FileOutputStream(mFile);

                    byte[] buff = new byte[1024];
                    long readSize = 0;
                    long sumSize = urlConnection.getContentLength();

                    mRealImgSize = sumSize;

                    while (true) {
                        // Cancellation is checked once per 1 KB read; a cancelled download breaks
                        // out and returns the path of the partial file.
                        if (isCancelled()) {
                            break;
                        }
                        int rc = is.read(buff);
                        if (rc == -1) {
                            break;
                        }
                        os.write(buff, 0, rc);
                        readSize += rc;
                        // Example: 512000 of 1024000 bytes gives 0.5 × 100 = 50.
                        int currSize = (int) (((float) readSize / sumSize) * 100);
                        publishProgress(currSize);
                    }
                    return mFile.getAbsolutePath();
                } finally {
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    if (is != null)
                        is.close();
                    if (os != null)
                        os.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Drops any progress that arrives after a cancel.
            if (isCancelled()) {
                return;
            }
            mProgressBar.setProgress(values[0]);
            mTxtProgress.setText(values[0] + "%");
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            Bitmap bitmap = BitmapFactory.decodeFile(s);
            mMImageView.setImageBitmap(bitmap);


            mProgressBar.setVisibility(View.INVISIBLE);
            mProgressBar.setProgress(0);
            mBtnAbort.setEnabled(false);

            // a failed download yields no path
            long fileSize = s == null ? -1 : new File(s).length();
            if (fileSize == -1) {
                mTxtFileSize.setText("文件大小为：-1");
            } else {
                // Example: a 2048-byte file displays as 2.0kb.
                mTxtFileSize.setText("文件大小为：" + fileSize * 1.0f / 1024 + "kb");
            }
            mTxtRealFileSize.setText("文件实际大小为：" + mRealImgSize * 1.0f / 1024 + "kb");
        }
    }

    /**
     * Returns -1 for a null bitmap. Otherwise it returns the pixel memory size. Below API 12 it
     * computes row bytes × height instead, e.g. 400 × 50 = 20000 for a 100×50 ARGB_8888 image.
     */
    public long getBitmapsize(Bitmap bitmap) {
        if (bitmap == null) {
            return -1;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                return bitmap.getByteCount();
            }

            // Pre HC-MR1
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

}
