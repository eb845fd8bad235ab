/*
 * Shows request progress with a progress bar inside the page: the bar is visible at start and gone
 * on completion or error.
 */
package com.bradatra.proxy;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;

/**
 * 天气详情：用页面内的进度条代替加载框
 */
public class WeatherDetailProxy<P extends IPresenter> extends PresenterProxy<P> {

    private final ProgressBar mProgressBar;

    public WeatherDetailProxy(Context context, ProgressBar progressBar) {
        super(context);
        mProgressBar = progressBar;
    }

    @Override
    public void onShowStart() {
        // super.onShowStart is not called, so the base class's start handling does not run here.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowCompleted() {
        // Completion and error both hide the bar after the base handling, so the bar does not stay
        // visible after a failure.
        super.onShowCompleted();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onShowError(ApiError error) {
        super.onShowError(error);
        mProgressBar.setVisibility(View.GONE);
    }
}
