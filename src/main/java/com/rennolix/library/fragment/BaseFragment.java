/*
 * Drives a presenter-backed fragment through its lifecycle in a fixed order: the context is stored
 * in onAttach before onCreate creates the presenter, and the layout is bound in onCreateView
 * before doWork sees it. Teardown is split: bindings are released in onDestroyView, which can run
 * more than once per fragment, while the proxy and the presenter's requests are released once in
 * onDestroy.
 */
package com.rennolix.library.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;
import com.rennolix.library.proxy.Proxy;

/**
 * Fragment counterpart of BaseActivity: the presenter is created in onCreate, the layout from
 * getLayoutId is inflated and bound with ButterKnife, and doWork runs once the view exists.
 * Loading-state callbacks go to a Proxy (a PresenterProxy unless one is set).
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView<P> {

    private Proxy    mProxy;
    private Unbinder unbinder;
    protected P        mPresenter;
    protected Activity mActivity;
    protected Context  mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor hands itself back through setPresenter.
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doWork(view);
    }

    @Override
    public void onDestroyView() {
        // ButterKnife hands back Unbinder.EMPTY when the class has no bindings, and that one is
        // not unbound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        // Cleared because the fragment can outlive its view: a new view from onCreateView binds
        // again, and a repeated onDestroyView finds nothing to unbind.
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // getProxy creates a proxy if none exists, so this runs even when no request was ever
        // made; the dialog is closed before the presenter's requests are cancelled.
        getProxy().destroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void doWork(View view);

    public void setProxy(Proxy<P> proxy) {
        this.mProxy = proxy;
        // Both setProxy and setPresenter push the current presenter into the proxy, so the proxy
        // holds it whichever of the two is called first.
        getProxy().setPresenter(mPresenter);
    }

    protected Proxy getProxy() {
        if (mProxy == null) {
            // setPresenter is normally first reached from onCreate, after onAttach has stored
            // mContext, so the default proxy gets a real context.
            mProxy = new PresenterProxy<>(mContext);
        }
        return mProxy;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
        getProxy().setPresenter(mPresenter);
    }

    @Override
    public void onShowStart() {
        getProxy().onShowStart();
    }

    @Override
    public void onShowCompleted() {
        getProxy().onShowCompleted();
    }

    @Override
    public void onShowError(ApiError e) {
        getProxy().onShowError(e);
    }
}
