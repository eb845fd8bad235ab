/*
 * Maps a view's loading callbacks onto a single progress dialog and a toast: onShowStart shows the
 * dialog unless the presenter opts out, onShowCompleted hides it unless setDismissDialog(false)
 * was called, and onShowError always hides it before the toast. The dialog is built lazily on
 * first show and kept until destroy, so its message and cancelability come from the presenter set
 * at that first show.
 */
package com.rennolix.library.proxy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.http.ApiError;

/**
 * Default proxy: a progress dialog while a request runs (as the presenter asks) and a toast with
 * the error message on failure.
 */
public class PresenterProxy<P extends IPresenter> implements Proxy<P> {

    private static final String DEFAULT_DIALOG_CONTENT = "加载中...";

    protected Context        mContext;
    protected P              mPresenter;
    protected ProgressDialog mProgressDialog;

    /**
     * False keeps the dialog open when a request completes, for a flow that goes on after it; the
     * caller then dismisses it itself.
     */
    private boolean isDismissDialog = true;

    public PresenterProxy(Context context) {
        mContext = context;
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    public void setDismissDialog(boolean dismissDialog) {
        isDismissDialog = dismissDialog;
    }

    @Override
    public void onShowStart() {
        // With no presenter set yet, the dialog is shown by default.
        if (mPresenter == null || mPresenter.isShowDialog()) {
            show();
        }
    }

    @Override
    public void show() {
        createProgressDialog();
        // Showing on a finishing activity is skipped, as is a second show of a dialog that is
        // already visible.
        if (mProgressDialog != null && !mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void createProgressDialog() {
        // Built once: later presenter or context changes don't reach an existing dialog until
        // destroy clears it.
        if (mProgressDialog != null || mContext == null) {
            return;
        }
        mProgressDialog = new ProgressDialog(mContext);
        String content = mPresenter == null ? null : mPresenter.getDialogContent();
        mProgressDialog.setMessage(TextUtils.isEmpty(content) ? DEFAULT_DIALOG_CONTENT : content);
        // With no presenter the back key can cancel the dialog; a touch outside it never cancels
        // it.
        boolean cancelable = mPresenter == null || mPresenter.isCanCancel();
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dissmissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onShowCompleted() {
        if (isDismissDialog) {
            dissmissProgressDialog();
        }
    }

    @Override
    public void onShowError(ApiError error) {
        // Errors dismiss the dialog regardless of isDismissDialog.
        dissmissProgressDialog();
        // Code 110 (server busy) gets its own screen, so no toast for it.
        if (error != null && error.getCode() != 110 && !TextUtils.isEmpty(error.getMessage())
                && mContext != null) {
            Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void destroy() {
        // Unlike dissmissProgressDialog, this dismisses even on a finishing activity, and clearing
        // the field lets a later show build a fresh dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    private boolean isFinishing() {
        // A context that is not an Activity, such as the application context, never counts as
        // finishing.
        return mContext instanceof Activity && ((Activity) mContext).isFinishing();
    }
}
