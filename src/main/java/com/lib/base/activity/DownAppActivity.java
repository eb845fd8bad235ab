/*
 * Shows an update prompt built from a VersionCheck passed in the launch intent, downloads the new
 * APK on a background thread when the user taps update, and hands the file to the installer. The
 * worker writes the file under the app's external directory, hashes it while writing, and reports
 * progress, success or failure as Handler messages. The handler runs on the main thread, where it
 * moves the progress bar, starts installation and shows a confirm dialog, or finishes the activity
 * on failure. The isForce flag hides the close button, blocks back and dialog cancel, and makes
 * the activity consume stray touches.
 */
package com.lib.base.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.base.R;
import com.lib.base.entites.VersionCheck;
import com.bradatra.util.AppUtils;
import com.lib.utils.util.CloseUtils;
import com.lib.utils.util.FileUtils;
import com.lib.utils.util.MD5Util;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.view.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * description:下载新版本app
 */

public class DownAppActivity extends AppCompatActivity {

    private static final String EXTRA_INFO = "EXTRA_INFO";
    /**
     * Handler message codes sent by the download thread; PROGRESS carries the percentage in arg1.
     */
    private static final int PROGRESS = 1;
    private static final int SUCCESSED = 2;
    private static final int FAILED = 3;
    /**
     * The MD5 of the download URL plus .apk, so each distinct URL maps to its own file name and
     * downloading the same URL again reuses that name.
     */
    private String FILE_NAME;
    private String mAppPath;
    private VersionCheck mVersionCheck;

    private NumberProgressBar progressBar;
    RelativeLayout mGroupDialog;
    ImageView mImgClose;
    TextView mTxtTitle, mTxtContent;
    /**
     * Set true when a download starts; onBackPressed reads it only to choose which toast text a
     * forced update shows.
     */
    private boolean isDowning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_app);
        initView();
        mVersionCheck = (VersionCheck) getIntent().getSerializableExtra(EXTRA_INFO);
        // With no update flagged, leftover .apk files in the external directory are deleted and
        // the activity is asked to finish.
        if (!mVersionCheck.isUpdate()) {
            File[] files = FileUtils.searchFileInDirByEx(FileUtils.getExternalDir(this), ".apk");
            for (File file : files) {
                file.delete();
            }
            finish();
        }
        FILE_NAME = MD5Util.string2MD5(mVersionCheck.getDownloadUrl()) + ".apk";
        mAppPath = FileUtils.getExternalDir(this) + File.separator + FILE_NAME;
        initView();
        setupViews();
        checkLocalApp();
    }

    private void checkLocalApp() {
        mGroupDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity and its
     * messages are handled on the main thread, where the views can be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS:
                    //更新进度
                    int mProgress = msg.arg1;
                    progressBar.setProgress(mProgress);
                    break;
                case SUCCESSED:
                    ToastUtils.showShortToast(DownAppActivity.this, "下载成功");
                    progressBar.setVisibility(View.GONE);
                    // Installation starts at once; the dialog then lets the user start it again,
                    // and dismissing that dialog ends the activity.
                    installApp();
                    showDialog();
                    break;
                case FAILED:
                    ToastUtils.showShortToast(DownAppActivity.this, "下载失败");
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog);

        builder.setMessage("下载成功");
        builder.setPositiveButton("安装", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                installApp();
            }
        });
        // Fires however the dialog goes away, by the button, back or an outside tap, so every path
        // finishes the activity.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        });
        // For a forced update, back and outside taps cannot close the dialog; only the install
        // button can.
        builder.setCancelable(!mVersionCheck.isForce());
        AlertDialog aDialog = builder.create();
        aDialog.show();
    }

    private void setupViews() {
        // Forced updates get no close icon, so the only way forward from the prompt is to start
        // the download.
        mImgClose.setVisibility(mVersionCheck.isForce() ? View.GONE : View.VISIBLE);
        mTxtTitle.setText(mVersionCheck.getTitle());
        mTxtContent.setText(mVersionCheck.getContents());
    }

    private void initView() {
        progressBar = (NumberProgressBar) findViewById(R.id.number_bar);
        mGroupDialog = (RelativeLayout) findViewById(R.id.group_dialog);
        mImgClose = (ImageView) findViewById(R.id.img_close);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtContent = (TextView) findViewById(R.id.txt_content);
    }

    public void updateClick(View view) {
        progressBar.setVisibility(View.VISIBLE);
        mGroupDialog.setVisibility(View.GONE);
        isDowning = Boolean.TRUE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;

                try {
                    String url = mVersionCheck.getDownloadUrl();
                    // 创建URL
                    URL httpurl = new URL(url);
                    // 建立连接
                    HttpURLConnection httpConn = (HttpURLConnection) httpurl.openConnection();
                    // 获取此文件大小
                    int total = httpConn.getContentLength();
                    // A length of 0 fails at once; an unknown length of -1 passes here and the
                    // progress below stays at 0.
                    if (total == 0) {
                        mHandler.sendEmptyMessage(FAILED);
                        isDowning = false;
                        return;
                    }
                    File file = new File(mAppPath);

                    // 创建文件夹
                    File fileParent = file.getParentFile();
                    fileParent.mkdirs();

                    // 判断文件是否存在，若存在，先删除
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();

                    //输入流
                    is = httpConn.getInputStream();
                    fos = new FileOutputStream(file);
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        digest.update(buf, 0, len);
                        sum += len;
                        //计算下载百分比
                        int mProgress = total > 0 ? (int) (((sum * 1.0f) / total) * 100) : 0;
                        Message message = mHandler.obtainMessage();
                        message.what = PROGRESS;
                        message.arg1 = mProgress;
                        mHandler.sendMessage(message);
                    }
                    fos.flush();
                    // A file that does not match the given MD5 is not handed to the installer.
                    String md5 = mVersionCheck.getMd5();
                    // BigInteger with signum 1 reads the digest as positive, and %032x pads it to
                    // 32 hex digits so leading zero bytes still compare. An empty expected value
                    // skips the check, and case is ignored.
                    if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(String.format("%032x", new BigInteger(1, digest.digest())))) {
                        mHandler.sendEmptyMessage(FAILED);
                        return;
                    }

                    mHandler.sendEmptyMessage(SUCCESSED);

                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAILED);
                } finally {
                    CloseUtils.closeIO(is);
                    CloseUtils.closeIO(fos);
                }
            }
        }).start();
    }

    public void closeClick(View view) {
        finish();
    }

    private void installApp() {
        AppUtils.installApk(this,mAppPath);
    }

    @Override
    public void onBackPressed() {
        // Only non-forced updates can leave by back; forced ones show a toast that depends on
        // whether a download has started.
        if (!mVersionCheck.isForce()) {
            super.onBackPressed();
        } else {
            ToastUtils.showShortToast(this, isDowning ? "正在下载，请稍后" : "请点击开始更新，下载新版本");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for forced updates consumes touches that no view handled, so taps outside
        // the prompt do nothing.
        return mVersionCheck.isForce();
    }

    public static void launch(Context context, VersionCheck versionCheck) {
        // Passes isClear as false, so a forced update launched this way gets CLEAR_TOP.
        launch(context, false, versionCheck);
    }

    public static void launch(Context context, boolean isClear, VersionCheck versionCheck) {
        Intent intent = new Intent(context, DownAppActivity.class);
        intent.putExtra(EXTRA_INFO, versionCheck);
        // Example: forced and isClear false gives CLEAR_TOP; forced with isClear true, or any
        // non-forced update, gives NEW_TASK.
        intent.setFlags(versionCheck.isForce() && !isClear ? Intent.FLAG_ACTIVITY_CLEAR_TOP : Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
