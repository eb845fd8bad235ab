package com.bradatra.down;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import ezy.boost.update.OnDownloadListener;

/**
 * Shows the APK download of an app update in a horizontal progress dialog, which closes when the
 * download ends. Only an Activity context that is not finishing can show it.
 */
public class AppProgressDownloadListener implements OnDownloadListener {

    private final Context mContext;
    private ProgressDialog mDialog;

    public AppProgressDownloadListener(Context context) {
        mContext = context;
    }

    @Override
    public void onStart() {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDialog.setTitle("正在下载新版本");
            mDialog.setMax(100);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setProgress(0);
        mDialog.show();
    }

    @Override
    public void onProgress(int progress) {
        if (mDialog != null) {
            mDialog.setProgress(progress);
        }
    }

    @Override
    public void onFinish() {
        if (mDialog != null && mDialog.isShowing() && !((Activity) mContext).isFinishing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
