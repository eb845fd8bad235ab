/*
 * Binds the given presenter as soon as the proxy is built and leaves loading and error display to
 * the base proxy.
 */
package com.bradatra.proxy;

import android.content.Context;

import com.bradatra.module.login.contract.FindPwdContract;
import com.rennolix.library.proxy.PresenterProxy;

/**
 * 找回/修改密码页面的加载框和错误提示
 */
public class UpdatePwdProxy extends PresenterProxy<FindPwdContract.Presenter> {

    public UpdatePwdProxy(Context context, FindPwdContract.Presenter presenter) {
        super(context);
        setPresenter(presenter);
    }
}
