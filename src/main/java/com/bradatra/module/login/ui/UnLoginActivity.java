/*
 * Home screen for a signed-out user. onCreate wipes the stored login token, ticket and flag along
 * with all WebView cookies, then sets up a ModuleHelper whose refresh callback asks the presenter
 * for data. The presenter answers through onLoadSuccessed, which rebuilds the module list from
 * HelperFactory, and through onWeatherInfo, which updates the weather module if one is present.
 * Bus events for typhoon and weather requests are forwarded to the presenter, a typhoon update is
 * pushed into the weather module, and a web login event closes the screen.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullActivity;
import com.bradatra.base.RefheshHelper;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.HomeWeatherInfo;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.enums.HomeDataType;
import com.bradatra.event.H5LoginEvent;
import com.bradatra.event.RequestTyphoonEvent;
import com.bradatra.event.RequestWeatherListEvent;
import com.bradatra.event.UpdateTyphoonEvent;
import com.bradatra.module.login.contract.UnLoginContract;
import com.bradatra.module.login.helper.BottomEmptyHelper;
import com.bradatra.module.login.helper.Helper;
import com.bradatra.module.login.helper.HelperFactory;
import com.bradatra.module.login.helper.UnLoginBannerHelper;
import com.bradatra.module.login.helper.WeatherHelper;
import com.bradatra.module.login.presenter.UnLoginPresenter;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.proxy.RefreshProxy;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.bradatra.util.ZhugeSDKUtil;
import com.bradatra.view.TypehoonView;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 未登录首页
 */
public class UnLoginActivity extends BaseFullActivity<UnLoginContract.Presenter> implements UnLoginContract.View {

    @BindView(R.id.typehoonView)
    TypehoonView mTypehoonView;
    @BindView(R.id.swpie_view)
    SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Owns the list of module helpers; the refresh callback, event handlers and back handling all
     * look modules up through it by class.
     */
    private ModuleHelper mModuleHelper;

    private BottomEmptyHelper mBottomEmptyHelper;
    /**
     * Placeholder modules built at most once, on a first refresh when no local cache exists for
     * the signed-out data.
     */
    private List<Helper> mHomeComponent;
    /**
     * Ensures the delayed cache clearing runs on the first resume only, not on every return to
     * this screen.
     */
    private boolean isClearCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_login);

        ZhugeSDKUtil.visitHomePage(this);

        new RefheshHelper(this, mSwipeRecyclerView);
        setProxy(new RefreshProxy<>(this, mSwipeRecyclerView));

        //先清除用户信息
        UserInfo userInfo = UserUtil.getUserInfo(this);
        // When a saved user exists, its token, ticket and login flag are cleared and written back,
        // so later reads see a signed-out user.
        if (userInfo != null) {
            userInfo.setToken("");
            userInfo.setSsoTicket("");
            userInfo.setLogined(false);
            UserUtil.saveUserInfo(this, userInfo);
        }

        // Removes every cookie from the shared WebView cookie store, so pages opened later start
        // without a session.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

        mModuleHelper = new ModuleHelper(this, mSwipeRecyclerView, new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Placeholders are shown only when nothing has been built yet and no cached data
                // exists; data is requested in every case.
                if (mHomeComponent == null && !mPresenter.isLocalCache(HomeDataType.UNLOGIN)) {
                    mHomeComponent = HelperFactory.createUnLoginEmptyComponent(UnLoginActivity.this);
                    // A null result skips the refresh and leaves mHomeComponent null, so the next
                    // refresh tries again.
                    if (mHomeComponent != null) {
                        mModuleHelper.refresh(mHomeComponent);
                    }
                }
                mPresenter.getData();
            }

            @Override
            public void onLoadMore(int page, int pageSize) {

            }

            @Override
            public void onAnyMore() {

            }
        });

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, UnLoginActivity.class);
        // The new-task flag lets callers start this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // The banner's auto scroll is stopped before the screen is left, if a banner module
        // exists.
        UnLoginBannerHelper bannerHelper = mModuleHelper.getHelper(UnLoginBannerHelper.class);
        if (bannerHelper != null) {
            bannerHelper.disableAutoScroll();
        }
        super.onBackPressed();
    }


    @Override
    public UnLoginContract.Presenter initPresenter() {
        return new UnLoginPresenter(this);
    }

    @Override
    public void onLoadSuccessed(List<HomeModulesInfo> moduleList) {
        // Replaces the current modules, including any placeholders, with ones built from the
        // loaded list.
        List<Helper> helpers = HelperFactory.createUnLoginComponent(this, moduleList);
        mModuleHelper.refresh(helpers);
    }

    @Override
    public void onWeatherInfo(HomeWeatherInfo weatherInfo) {
        WeatherHelper weatherHelper = mModuleHelper.getHelper(WeatherHelper.class);
        if (weatherHelper != null) {
            weatherHelper.refresh(weatherInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before scheduling, and the clearing runs on an io thread one second
        // after the first resume.
        if (!isClearCache) {
            isClearCache = true;
            //清除缓存
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            AppUtils.clearCache(UnLoginActivity.this);
                        }
                    });
        }
    }

    @Subscribe
    public void onRequestTyphoonEvent(RequestTyphoonEvent event) {
        // Passes true to the presenter's typhoon request, as the weather request handler does for
        // its own request.
        mPresenter.getTyphoonInfo(true);
    }

    /**
     * Shares the name of the handler above; the bus tells the two apart by parameter type, so this
     * one handles weather list requests.
     */
    @Subscribe
    public void onRequestTyphoonEvent(RequestWeatherListEvent event) {
        mPresenter.getWeatherInfo(true);
    }

    @Subscribe
    public void onUpdateTyphoonEvent(UpdateTyphoonEvent event) {
        // Reads typhoon data from WeatherUtil rather than from the event, and skips the update
        // when no weather module exists.
        TyphoonInfo info = WeatherUtil.getTypehoonInfo();
        WeatherHelper weatherHelper = mModuleHelper.getHelper(WeatherHelper.class);
        if (weatherHelper != null) {
            weatherHelper.refreshTyphoonData(info);
        }
    }

    @Subscribe
    public void onH5LoginEvent(H5LoginEvent info) {
        // A completed web login ends this signed-out screen.
        finish();
    }
}
