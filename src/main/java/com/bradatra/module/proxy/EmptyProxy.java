/*
 * Error handling for a weather presenter: on an error it first runs the base proxy's handling,
 * then makes the supplied error view visible. No code here hides that view again.
 */
package com.bradatra.module.proxy;

import android.content.Context;
import android.view.View;

import com.bradatra.module.weather.mvp.WeatherContract;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;

public class EmptyProxy extends PresenterProxy<WeatherContract.Presenter> {

    protected final View mErrorView;

    public EmptyProxy(Context context,View errorView) {
        super(context);
        this.mErrorView = errorView;
    }

    @Override
    public void onShowError(ApiError error) {
        super.onShowError(error);
        mErrorView.setVisibility(View.VISIBLE);
    }
}
