/*
 * Base activity that ties a view to a presenter of type P and forwards loading-state callbacks to
 * a Proxy. The activity is registered with ActivityManager in onCreate and removed on back press.
 * Every setContentView overload binds ButterKnife views after the layout is set. The proxy is
 * created lazily by getProxy unless one is supplied, and it is handed the presenter whenever
 * either of them changes. onDestroy tears down in a fixed order: view bindings, then the proxy,
 * then presenter subscriptions.
 */
package com.rennolix.library.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hujiang.permissiondispatcher.NeedPermission;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;
import com.rennolix.library.proxy.Proxy;
import com.rennolix.library.util.ActivityManager;

@NeedPermission(permissions = {
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_SMS,
        Manifest.permission.WRITE_CONTACTS})
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView<P> {

    private Proxy     mProxy;
    // Null until a setContentView overload runs; onDestroy unbinds only a real binding, never null
    // or Unbinder.EMPTY.
    private Unbinder  unbinder;
    protected P           mPresenter;
    protected Activity    mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Pushed onto the ActivityManager stack before initPresenter runs; onBackPressed removes
        // it again, while onDestroy does not.
        ActivityManager.getInstance().push(this);
        initPresenter();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because ButterKnife looks up views in the
        // layout that was just set.
        bind();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bind();
    }

    private void bind() {
        unbinder = ButterKnife.bind(this);
    }

    public void setProxy(Proxy<P> proxy) {
        this.mProxy = proxy;
        // Passes the current presenter to the new proxy, and that presenter may still be null if
        // setPresenter has not been called yet.
        getProxy().setPresenter(mPresenter);
    }

    protected Proxy getProxy() {
        if (mProxy == null) {
            mProxy = new PresenterProxy<>(this);
        }
        return mProxy;
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null && unbinder != Unbinder.EMPTY)
            unbinder.unbind();
        getProxy().destroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
        getProxy().setPresenter(mPresenter);
    }

    @Override
    public void onShowCompleted() {
        getProxy().onShowCompleted();
    }

    @Override
    public void onShowError(ApiError e) {
        getProxy().onShowError(e);
    }

    @Override
    public void onShowStart() {
        getProxy().onShowStart();
    }

    @Override
    public void onBackPressed() {
        ActivityManager.getInstance().remove(this);
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
