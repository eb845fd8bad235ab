/*
 * Proxy that the login presenter reports progress to. It hides the login overlay and stops its
 * progress bar on failure, shows the API error message as a toast, and cancels the presenter's
 * login timer. The no-argument showError also appends the end time and elapsed duration of the
 * failed doLogin to App's log. destroy releases the presenter's subscriptions, and the presenter
 * must be set through setPresenter before any error or destroy call.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.module.login.contract.LoginContract;
import com.bradatra.view.LoginProgressBar;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.Proxy;

public class LoginProxy implements Proxy<LoginContract.Presenter> {
    private Context mContext;
    private LoginProgressBar mProgressView;
    private RelativeLayout mRelativeLayout;
    private LoginContract.Presenter mPresenter;

    public LoginProxy(Context context, RelativeLayout relativeLayout) {
        this.mContext = context;
        this.mRelativeLayout = relativeLayout;
        // The given layout must contain lpv_login_progress; the progress bar is found inside it
        // rather than passed in.
        mProgressView = (LoginProgressBar) mRelativeLayout.findViewById(R.id.lpv_login_progress);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setContext(Context ctx) {

    }

    @Override
    public void onShowStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onShowCompleted() {

    }

    @Override
    public void onShowError(ApiError ex) {
        // A toast appears only for a non-empty message whose code is not 110. Cleanup below runs
        // in every case.
        if (!TextUtils.isEmpty(ex.getMessage()) && ex.getCode() != 110) {
            if (mContext != null)
                ToastUtils.showShortToast(mContext, ex.getMessage());
        }
        mPresenter.unLoginTimeSubscribe();
        showError(ex.getMessage());
    }

    public void showError() {
        showError("");
        // Elapsed time is this end time minus the presenter's doLogin start. For example, 5200 ms
        // after a start at 1000 ms logs 4200.
        long end = System.currentTimeMillis();
        App.getInstance()
                .append("登录doLogin失败：")
                .append("结束时间-").append("" + end)
                .append("\n\t\t\t")
                .append("耗时-").append(end - mPresenter.getDoLoginStartTime())
                .append("\n\n\n");

    }

    public void showError(String message) {
        // The message is not shown here; it only hides the overlay and stops the bar.
        mRelativeLayout.setVisibility(View.GONE);
        mProgressView.stop();
    }


    @Override
    public void show() {

    }

    @Override
    public void createProgressDialog() {
    }

    @Override
    public void dissmissProgressDialog() {
    }

    @Override
    public void destroy() {
        mPresenter.unLoginTimeSubscribe();
        mPresenter.unsubscribe();
    }

    private long startTime;
}
