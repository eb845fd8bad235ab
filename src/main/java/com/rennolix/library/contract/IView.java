package com.rennolix.library.contract;

import android.content.Context;

import com.rennolix.library.http.ApiError;

/**
 * View contract: creates its presenter, is handed it back, and hears the loading states of its
 * requests.
 */
public interface IView<P extends IPresenter> {

    P initPresenter();

    void setPresenter(P presenter);

    void onShowStart();

    void onShowCompleted();

    void onShowError(ApiError e);

    Context getContext();
}
