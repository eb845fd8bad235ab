/*
 * Home screen that shows the user's home modules in a pull-to-refresh list and keeps them up to
 * date. ModuleHelper owns the list and its per-module helpers. Each refresh asks HomePresenter for
 * data, and the presenter answers through the View callbacks, which replace the list or update one
 * helper in place. The fragment is on the Otto bus from onCreate to onDestroy, and bus events
 * either start presenter requests or push cached data into helpers. The fragment also shares the
 * current flow balance with other screens through App.mUserFlow.
 */
package com.bradatra.module.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradatra.MainActivity;
import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.base.RefheshHelper;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.HomeWeatherInfo;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.enums.EStartMode;
import com.bradatra.enums.HomeDataType;
import com.bradatra.event.FlowModeChangeEnevt;
import com.bradatra.event.RechargeCardEvent;
import com.bradatra.event.RechargeUserEvent;
import com.bradatra.event.RefreshUserFlowEvent;
import com.bradatra.event.RequestTyphoonEvent;
import com.bradatra.event.RequestWeatherListEvent;
import com.bradatra.event.UpdateTyphoonEvent;
import com.bradatra.module.flow.UserFlowInfoEvent;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.login.helper.BottomEmptyHelper;
import com.bradatra.module.login.helper.Helper;
import com.bradatra.module.login.helper.HelperFactory;
import com.bradatra.module.login.helper.MenuItemHelper;
import com.bradatra.module.login.helper.WeatherHelper;
import com.bradatra.module.login.ui.ModuleHelper;
import com.bradatra.module.main.contract.HomeContract1;
import com.bradatra.module.main.presenter.HomePresenter;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.proxy.RefreshProxy;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.bradatra.util.ZhugeSDKUtil;
import com.bradatra.view.TypehoonView;
import com.lib.base.entites.VersionCheck;
import com.lib.pay.PayHelper;
import com.lib.pay.event.H5PayEvent;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

public class MainFragment extends BaseFullFragment<HomeContract1.Presenter> implements
        HomeContract1.View {
    @BindView(R.id.typehoonView)
    TypehoonView mTypehoonView;
    /**
     * Not bound by ButterKnife; doWork looks it up by id, so it is null until doWork runs.
     */
    SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Placeholder components built once, on the first refresh that has no cached logged-in data.
     * Once this is non-null, later refreshes do not rebuild it.
     */
    private List<Helper> mHhomeComponent;
    private ModuleHelper mModuleHelper;
    /**
     * Created lazily on the first load that needs it, then the same instance is reused on every
     * later load.
     */
    private BottomEmptyHelper mBottomEmptyHelper;
    private float maxDistance = 255;
    private int mDistance;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
        // Clears any flow balance left over from an earlier session. onUserFlowInfoEvent treats
        // null as "nothing to show yet".
        App.getInstance().mUserFlow = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public HomeContract1.Presenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onUserFlowInfo(String flowLeft) {
        // getHelper returns null when the current module list has no menu item module, and then
        // the balance is dropped.
        MenuItemHelper menuItemHelper = mModuleHelper.getHelper(MenuItemHelper.class);
        if (menuItemHelper != null) {
            menuItemHelper.setSurplusFlow(flowLeft);
        }
    }

    /**
     * 检查APP版本
     *
     * @param appConfigInfo
     */
    @Override
    public void onUpdate(AppConfigInfo appConfigInfo) {
        VersionCheck v = appConfigInfo.getVersionCheck();
        if (v.isUpdate()) {
            // Runs only when the returned version check says an update exists; otherwise nothing
            // is shown.
            AppUtils.updateApp(mContext, v, true);
        }

    }


    @Override
    public void onLoadSuccessed(List<HomeModulesInfo> homeModulesInfos) {
        // The binding sets mTypehoonView to null on unbind, so a result that arrives after the
        // view is destroyed is ignored here.
        if (mTypehoonView == null) return;
        List<Helper> components = HelperFactory.createHomeComponent(mContext, homeModulesInfos);
        // While the typhoon view is visible, the shared bottom empty helper is appended as the
        // last component of the list.
        if (mTypehoonView.getVisibility() == View.VISIBLE) {
            if (mBottomEmptyHelper == null) {
                mBottomEmptyHelper = new BottomEmptyHelper(mContext, 0);
            }
            components.add(mBottomEmptyHelper);
        }
        // Replaces the whole module list with the freshly built components.
        mModuleHelper.refresh(components);
    }

    @Override
    public void onWeatherInfo(HomeWeatherInfo homeWeatherInfo) {
        WeatherHelper mWeatherHelper = mModuleHelper.getHelper(WeatherHelper.class);
        if (mWeatherHelper != null) {
            mWeatherHelper.refresh(homeWeatherInfo);
        }
    }

    @Override
    protected void doWork(View view) {
        mSwipeRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.swpie_view);
        new RefheshHelper(mContext, mSwipeRecyclerView);
        setProxy(new RefreshProxy<>(mContext, mSwipeRecyclerView));

        // 关闭条目变化动画
        RecyclerView.ItemAnimator animator = mSwipeRecyclerView.getRecyclerView().getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        // ModuleHelper gets the list and this listener; its onRefresh drives every reload of the
        // home data.
        mModuleHelper = new ModuleHelper(mContext, mSwipeRecyclerView, new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Shows placeholder modules only if none have been built yet and the presenter has
                // no cached logged-in home data, so the list is not blank while loading.
                if (mHhomeComponent == null && !mPresenter.isLocalCache(HomeDataType.LOGINED)) {
                    mHhomeComponent = com.bradatra.module.login.helper.HelperFactory.createHomeEmptyComponent(mContext);
                    if (mHhomeComponent != null) {
                        mModuleHelper.refresh(mHhomeComponent);
                    }
                }
                // Both requests run on every refresh; the home data comes back through
                // onLoadSuccessed.
                mPresenter.getRealnameAuthStatusV1();
                mPresenter.getData();
            }

            @Override
            public void onLoadMore(int page, int pageSize) {

            }

            @Override
            public void onAnyMore() {

            }
        });

        mSwipeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Must come after mModuleHelper is created, because the presenter callbacks it triggers
        // use mModuleHelper.
        connectServer();
    }

    /**
     * Starts the session work in this order: user list, push token, SIP, analytics identity, then
     * a version check. The cast requires the host activity to be MainActivity.
     */
    private void connectServer() {
        //获取所有用户
        UserInfoManager.getInstance().getAllUserInfo();
        mPresenter.pushToken();
        ((MainActivity) mContext).startsip();
        ZhugeSDKUtil.identify(mContext);
        // The version check result comes back through onUpdate.
        mPresenter.update(EStartMode.START.getType());
    }


    @Subscribe
    public void onFlowModeChangeEnevt(FlowModeChangeEnevt flowModeChangeEnevt) {
        mModuleHelper.flowModeChanged();
    }

    @Subscribe
    public void onUserFlowInfoEvent(UserFlowInfoEvent userFlowInfoEvent) {
        // The event carries no data; the balance is read from App.mUserFlow and skipped while that
        // is still null.
        if (App.getInstance().mUserFlow != null) {
            onUserFlowInfo(App.getInstance().mUserFlow.getFlowLeft());
        }
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onUpdateTyphoonEvent(UpdateTyphoonEvent updateTyphoonEvent) {
        TyphoonInfo typhoonInfo = WeatherUtil.getTypehoonInfo();
        // Stops when there is no cached typhoon data or no weather module in the current list.
        if (typhoonInfo == null) return;

        WeatherHelper mWeatherHelper = mModuleHelper.getHelper(WeatherHelper.class);
        if (mWeatherHelper == null) return;
        mWeatherHelper.refreshTyphoonData(typhoonInfo);
    }


    @Subscribe
    public void onRequestTyphoonEvent(RequestTyphoonEvent requestTyphoonEvent) {
        mPresenter.getTyphoonInfo(true);
    }

    /**
     * Shares a name with the typhoon handler. Otto picks the handler by parameter type, so this
     * one receives only RequestWeatherListEvent.
     */
    @Subscribe
    public void onRequestTyphoonEvent(RequestWeatherListEvent requestWeatherListEvent) {
        mPresenter.getWeatherInfo(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mTypehoonView, which onLoadSuccessed relies on as its "view gone"
        // check.
        unbinder.unbind();
    }


    @Subscribe
    public void onH5PayEvent(H5PayEvent h5PayEvent) {
        if (h5PayEvent.isRechargeSuccessed()) {//充值成功后刷新流量池信息
            try {
                // Reloads flow only when the recharged phone is set and equals the logged-in
                // user's phone. Any exception on the way is printed and swallowed.
                if (!TextUtils.isEmpty(PayHelper.mPhone)) {
                    UserInfo info = UserUtil.getUserInfo(mContext);
                    if (info != null) {
                        if (PayHelper.mPhone.equals(info.getPhone())) { //充值号码与登录号码相等
                            mPresenter.getFlowInfo();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Subscribe
    public void onRechargeEvent(RechargeUserEvent event) {
        mPresenter.getFlowInfo();
    }

    @Subscribe
    public void onRefreshUserFlowEvent(RefreshUserFlowEvent event) {
        UserInfo info = UserUtil.getUserInfo(mContext);
        if (info != null) {
            // Reloads only when the event's phone equals the logged-in user's phone; no reload
            // happens without a logged-in user.
            if (event.getPhone().equals(info.getPhone())) { //手机号码与登录号码相等
                mPresenter.getFlowInfo();
            }
        }
    }

    /**
     * Overloads onRechargeEvent for card recharges. Otto dispatches by parameter type, so both
     * overloads trigger the same flow reload.
     */
    @Subscribe
    public void onRechargeEvent(RechargeCardEvent event) {
        mPresenter.getFlowInfo();
    }

}
