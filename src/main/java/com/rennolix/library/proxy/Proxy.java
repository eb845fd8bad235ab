package com.rennolix.library.proxy;

import android.content.Context;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.http.ApiError;

/**
 * Receives a view's loading-state callbacks and shows them (progress dialog, refresh state,
 * error message).
 */
public interface Proxy<P extends IPresenter> {

    void setPresenter(P presenter);

    void setContext(Context context);

    void onShowStart();

    void show();

    void createProgressDialog();

    void dissmissProgressDialog();

    void onShowCompleted();

    void onShowError(ApiError error);

    void destroy();
}
