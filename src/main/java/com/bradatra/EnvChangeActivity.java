/*
 * Lets a tester pick the app's server environment (debug, pre-release or release) and applies it
 * by wiping local data and exiting. onCreate checks the radio button that matches EnvHelper's
 * current ENV. Confirming a different choice stores it in mEnv. A worker thread then clears
 * internal data, SPUtils data and the external cache's parent folder, and mHandler saves mEnv to
 * EnvHelper and exits the app. The clean-data button does the same wipe synchronously and saves
 * the current mEnv. Both paths save after wiping, so the wipe cannot erase the saved value.
 */
package com.bradatra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.app.App;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.enums.ENV;
import com.bradatra.test.PwdCheckActivity;
import com.bradatra.util.EnvHelper;
import com.lib.utils.util.SPUtils;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.CleanUtils;

import java.io.File;

/**
 * 切换APP的运行环境
 */

public class EnvChangeActivity extends BaseFullToolbarActivity {

    @BindView(R.id.rbtn_debug)
    RadioButton mRbtnDebug;
    @BindView(R.id.rbtn_pre_release)
    RadioButton mRbtnPreRelease;
    @BindView(R.id.rbtn_release)
    RadioButton mRbtnRelease;

    /**
     * Starts as the saved environment; once OK is pressed with a different choice it holds the new
     * one until mHandler saves it.
     */
    private ENV mEnv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_change);
        ButterKnife.bind(this);
        setTitle("环境切换");
        selectPackageName = getPackageName();
        mEnv = EnvHelper.getInstance().getEnv();

        if (mEnv == ENV.RELEASE) {
            mRbtnRelease.setChecked(true);
        } else if (mEnv == ENV.PRE_RELEASE) {
            mRbtnPreRelease.setChecked(true);
        } else {
            mRbtnDebug.setChecked(true);
        }
    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EnvChangeActivity.class));
    }

    @OnClick(R.id.btn_ok)
    public void onOkClick() {

        ENV env = getEnv();
        // Pressing OK while the saved environment is still selected only shows a toast; nothing is
        // wiped.
        if (mEnv == env) {
            ToastUtils.showLongToast(this, "没有改变");
            return;
        }
        mEnv = env;
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();

        clearSelectedAppData(true);


    }

    /**
     * DEBUG is the fallback when neither other button is checked, matching onCreate, which checks
     * debug for any ENV other than RELEASE or PRE_RELEASE.
     */
    private ENV getEnv() {
        if (mRbtnRelease.isChecked()) {
            return ENV.RELEASE;
        }
        if (mRbtnPreRelease.isChecked()) {
            return ENV.PRE_RELEASE;
        }
        return ENV.DEBUG;
    }

    @OnClick(R.id.btn_clean_data)
    public void onCleanDataClick() {

        CleanUtils.cleanInternal();
        SPUtils.clear(App.getInstance());
        // The parent of the external cache directory is the app's own external folder, so files
        // outside the cache go as well.
        CleanUtils.cleanCustomCache(App.getInstance().getExternalCacheDir().getParentFile());
        ToastUtils.showLongToast(this, "清除成功，请重启");
        // Saves whatever mEnv holds: the environment loaded in onCreate, unless OK has already
        // replaced it.
        EnvHelper.getInstance().setEnv(mEnv);
        finish();
        ActivityManager.getInstance().appExit();
    }

    private String selectPackageName;
    /**
     * Created together with the activity on the main thread, so handleMessage runs there once the
     * worker's wipe is done; the message's what value is not read.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EnvHelper.getInstance().setEnv(mEnv);



            Log.e("debug", "env=" + EnvHelper.getInstance().getEnv().toString());
            finish();
            ActivityManager.getInstance().appExit();
        }
    };

    private void clearSelectedAppData(boolean clearData) {
        android.app.ActivityManager mActivityManager = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // The wipe runs off the main thread, so the progress dialog shown by onOkClick stays
        // responsive until the handler exits the app.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CleanUtils.cleanInternal();
                SPUtils.clear(App.getInstance());
                // getExternalCacheDir returns null when external storage is unavailable; there is
                // then no external cache to clean.
                File externalCacheDir = App.getInstance().getExternalCacheDir();
                if (externalCacheDir != null) {
                    CleanUtils.cleanCustomCache(externalCacheDir.getParentFile());
                }
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void openApp(String packageName) {
        Intent launchIntentForPackage = getPackageManager()

                //根据包名可以启动该app
                .getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            startActivity(launchIntentForPackage);
            return;
        } else {
            Toast.makeText(this, "重启失败", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Each overload fills in one argument and delegates, ending in the PackageManager version; a
     * null context gives false.
     */
    public static boolean isSystemApplication(Context context) {
        if (context == null) {
            return false;
        }
        return isSystemApplication(context, context.getPackageName());
    }

    public static boolean isSystemApplication(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        return isSystemApplication(context.getPackageManager(), packageName);
    }

    /**
     * Tests the FLAG_SYSTEM bit of the package's ApplicationInfo; a null manager, a null or empty
     * name, or an unknown package all give false.
     */
    public static boolean isSystemApplication(PackageManager packageManager, String packageName) {
        if (packageManager == null || packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,0);
            if(applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0){
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @OnClick(R.id.btn_check_pwd)
    public void onCheckPwdClick() {
        PwdCheckActivity.launch(this);
    }
}
