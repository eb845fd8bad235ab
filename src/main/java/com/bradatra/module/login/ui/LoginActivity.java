/*
 * Login screen: restores saved credentials into the phone and password fields, hands login work to
 * a LoginPreseneter, and shows a full-screen progress overlay while a login runs. The presenter
 * calls back through the LoginContract.View methods (start, completion, failure), and errors go
 * through the LoginProxy built in onCreate. A connectivity subscription re-detects the modem
 * network mode on every reconnect and stores it in App, which decides whether the find-password
 * button shows. Tapping the logo enough times persists a flag that opens the environment switch
 * screen.
 */
package com.bradatra.module.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.pwittchen.reactivenetwork.library.Connectivity;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.bradatra.EnvChangeActivity;
import com.bradatra.R;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.ModemNetModeHelper;
import com.bradatra.app.App;
import com.bradatra.base.BaseFullActivity;
import com.bradatra.devices.DevicesStateActivity;
import com.bradatra.entites.Html;
import com.bradatra.entites.UserInfo;
import com.bradatra.event.H5LoginEvent;
import com.bradatra.module.login.contract.LoginContract;
import com.bradatra.module.login.presenter.LoginPreseneter;
import com.bradatra.module.setting.UseHelperActivity;
import com.bradatra.tool.PingActivity;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.bradatra.view.LoginProgressBar;
import com.bradatra.widget.UnderLineEditView;
import com.lib.utils.util.SPUtils;
import com.squareup.otto.Subscribe;
import com.rennolix.library.proxy.Proxy;
import com.rennolix.library.util.KeyBroadManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseFullActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.edit_input_mobile_num)
    UnderLineEditView mEditInputMobileNum;
    @BindView(R.id.edit_input_password)
    UnderLineEditView mEditInputPassword;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.txt_curr_version)
    TextView mTxtCurrVersion;
    @BindView(R.id.rel_login_progress)
    RelativeLayout mRelLoginProgress;
    @BindView(R.id.lpv_login_progress)
    LoginProgressBar mLpvLoginProgress;
    /**
     * Live connectivity subscription; kept so onDestroy can unsubscribe it.
     */
    private Subscription mNetChangeSubscribe;
    private Subscription mProgressSubscribe;
    private String mHSTIntro;
    /**
     * Set from is_deep_link_flag of the creating intent and refreshed by each new intent. It is
     * passed to the presenter on login success.
     */
    private boolean isFromH5;
    /**
     * Guards onResume so the delayed cache clear runs only once per activity instance.
     */
    private boolean isClearCache;
    private LoginProxy mLoginProxy;
    @BindView(R.id.btn_find_pwd)
    Button mBtnFindPwd;
    /**
     * NEW_TASK lets callers that are not activities, such as the application context, start this
     * screen.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sea mode opens this screen; any other mode opens UnLoginActivity.
     */
    public static void launchWithNetMode(Context context) {
        if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA)
            launch(context);
        else
            UnLoginActivity.launch(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        String action = getIntent().getAction();

        // The order matters here: the layout must be set before the proxy is built, because the
        // LoginProxy constructor looks up the progress bar inside mRelLoginProgress.
        checkHSTNetwork();
        registerNetChangeListener();
        //create proxy for login
        mLoginProxy = new LoginProxy(this, mRelLoginProgress);
        setProxy(mLoginProxy);

        boolean isDeepLink = getIntent().getBooleanExtra("is_deep_link_flag", false);
        if (isDeepLink) {
            //判断是否从h5跳转过来
            isFromH5 = true;
        }
        mEditInputMobileNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        // Sets the version label from a fixed string rather than reading it from package info.
        mTxtCurrVersion.setText("V5.3.12");
        UserInfo userInfo = UserUtil.getUserInfo(this);
        if (userInfo != null) {
            mEditInputMobileNum.setText(userInfo.getPhone());
            mEditInputPassword.setText(userInfo.getPassword());
            // Moves the cursor to the end of the restored phone number; this assumes a saved
            // UserInfo always has a non-null phone.
            mEditInputMobileNum.setSelection(userInfo.getPhone().length());
        }
        mPresenter.textChangeEvents();

        //如果保存有H5的配置，读取其中的介绍
        Html html = UserUtil.getHtmlConfig(this);
        if (html != null && !TextUtils.isEmpty(html.getIntro())) {
            mHSTIntro = html.getIntro();
        }
        showFindPwdBtn();
        // Restores the debug unlock from preferences so that, once unlocked, a single logo tap
        // opens the environment screen.
        isOpenDebug = openDebug();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //判断是否从h5跳转过来
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one; isFromH5 follows
        // the deep-link flag of the new intent.
        setIntent(intent);
        isFromH5 = intent.getBooleanExtra("is_deep_link_flag", false);
    }

    private void showFindPwdBtn() {
        if (mBtnFindPwd == null)
            return;
        // Outside sea mode the find-password button is shown and the login button has no top
        // margin. In sea mode the button is gone and the login button gets a 40dp top margin
        // instead.
        if (App.getInstance().mNetMode != ModemConnection.NetMode.SEA) {
            mBtnFindPwd.setVisibility(View.VISIBLE);
            resetLoginBtnMarginTop(0);
        } else {
            mBtnFindPwd.setVisibility(View.GONE);
            resetLoginBtnMarginTop(getResources().getDimensionPixelSize(R.dimen.dimen_40dp));
        }
    }

    private void resetLoginBtnMarginTop(int margin) {
        // The cast requires the login button's parent to be a RelativeLayout; setLayoutParams
        // re-applies the params so the new margin takes effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnLogin.getLayoutParams();
        params.topMargin = margin;
        mBtnLogin.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isClearCache) {
            isClearCache = true;
            // The timer fires after one second and runs AppUtils.clearCache on the io scheduler.
            // The subscription is not stored, so nothing cancels it.
            Observable
                    .timer(1, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            AppUtils.clearCache(LoginActivity.this);
                        }
                    });
        }
    }

    /**
     * 检查当前网络状况
     */
    private void checkHSTNetwork() {
        mPresenter.checkHSTNetwork();
    }

    /**
     * 功   能: 登陆点击
     */
    @OnClick(R.id.btn_login)
    public void loginClick() {
        KeyBroadManager.hideKeyBroad(this, mEditInputMobileNum);
        mPresenter.login();
    }

    /**
     * 功   能: 跳转到用户帮助
     */
    @OnClick(R.id.txt_use_helper)
    public void onGoUserHelperClick() {
        UseHelperActivity.launch(this);
    }

    /**
     * 功   能: 收键盘事件
     */
    @OnClick(R.id.rl_root_view)
    public void rootViewClick() {
        KeyBroadManager.hideKeyBroad(this, mEditInputMobileNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops reacting to network changes, then asks the presenter to cancel its login time
        // subscription.
        if (mNetChangeSubscribe != null && !mNetChangeSubscribe.isUnsubscribed()) {
            mNetChangeSubscribe.unsubscribe();
        }
        mPresenter.unLoginTimeSubscribe();
    }

    @Override
    public LoginContract.Presenter initPresenter() {
        return new LoginPreseneter(this);
    }

    /**
     * 功   能: 重新登录操作
     */
    public static void reLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task. If the
        // caller is itself an activity, it is finished so it does not stay behind the login
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 功   能: 找回密码
     */
    @OnClick(R.id.btn_find_pwd)
    public void findPwdClick() {
        FindPwdActivity.launch(this);
    }

    /**
     * 功   能: 天线状态
     */
    @OnClick(R.id.txt_antenna_status)
    public void onAntennaClick() {
        DevicesStateActivity.launch(this);
    }

    @OnClick(R.id.txt_check_net)
    public void onCheckNetClick() {
        PingActivity.launch(this);
    }

    @Override
    public EditText getEditOfPhone() {
        return mEditInputMobileNum.getEditText();
    }

    @Override
    public EditText getEditOfPwd() {
        return mEditInputPassword.getEditText();
    }

    @Override
    public View getLoginBtn() {
        return mBtnLogin;
    }

    @Override
    public Proxy getPresenterProxy() {
        return getProxy();
    }

    @Override
    public void onLoginFailed() {
        mLoginProxy.showError();
    }

    @Override
    public void onLoginCompleted(UserInfo userInfo) {
        // Hides the overlay, passes the H5 origin flag and the user to the presenter, then stops
        // the progress animation.
        mRelLoginProgress.setVisibility(View.GONE);
        mPresenter.loginServerSuccessed(isFromH5, userInfo);
        mLpvLoginProgress.stop();
    }

    @Override
    public void onLoginStart() {
        mRelLoginProgress.setVisibility(View.VISIBLE);
        // Shows the overlay and starts the progress bar with 110 * 1000 = 110000.
        mLpvLoginProgress.start(110 * 1000L);
    }

    @Override
    public void loginModemFailed(String tip) {
        mLoginProxy.showError(tip);
    }

    /**
     * Each CONNECTED event asks ModemNetModeHelper for the current mode, stores it globally, and
     * refreshes the find-password button. Disconnect events are ignored.
     */
    private void registerNetChangeListener() {
        ReactiveNetwork.create();
        mNetChangeSubscribe = ReactiveNetwork
                .observeNetworkConnectivity(this)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Connectivity>() {
                    @Override
                    public void call(Connectivity connectivity) {
                        if (connectivity.getState() == NetworkInfo.State.CONNECTED) {
                            ModemNetModeHelper.getInstance().connect(App.getInstance(), new ModemConnection.OnConnectionListener() {
                                @Override
                                public void onConnection(ModemConnection.NetMode mNetMode) {
                                    App.getInstance().mNetMode = mNetMode;
                                    showFindPwdBtn();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Uptime of the last counted logo tap; zero means no streak is running.
     */
    long firstClickTime = 0;
    private boolean isOpenDebug = false;
    /**
     * Number of counted logo taps; reaching ten arms the unlock.
     */
    private int clickTime = 0;

    @OnClick(R.id.img_logo)
    public void onlogoClick() {
        if (isOpenDebug) {
            EnvChangeActivity.launch(LoginActivity.this);
            return;
        }
        // A streak starts at the first tap; later taps count only if they come within 500 ms of
        // the previous one, and a later tap starts a new streak. Trace: taps one to ten raise
        // clickTime from 0 to 10. On tap eleven the first branch fails, the second one matches,
        // the counters reset, the flag is saved and the environment screen opens.
        if (firstClickTime == 0) {
            firstClickTime = SystemClock.uptimeMillis();
        }
        if (firstClickTime > 0 && clickTime < 10) {
            long now = SystemClock.uptimeMillis();
            if (now - firstClickTime < 500) {
                clickTime++;
                firstClickTime = now;
            } else {
                firstClickTime = now;
                clickTime = 1;
            }
        } else if (clickTime >= 10) {
            clickTime = 0;
            firstClickTime = 0;
            isOpenDebug = true;
            SPUtils.put(LoginActivity.this, "KEY_OPEN_DEV", true);
            EnvChangeActivity.launch(LoginActivity.this);
        }
    }

    private boolean openDebug() {
        // The cast assumes SPUtils returns a Boolean for this key, which holds when only put(...,
        // true) has written it.
        return (boolean) SPUtils.get(this, "KEY_OPEN_DEV", false);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Otto delivers H5LoginEvent here; finishing the activity closes the login screen.
     */
    @Subscribe
    public void onH5LoginEvent(H5LoginEvent loginEvent) {
        //收到H5登录事件后关闭登录页
        finish();
    }
}
