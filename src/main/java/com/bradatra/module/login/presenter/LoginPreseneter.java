/*
 * Coordinates the phone-and-password login screen. login() validates both fields, clears the modem
 * timing log and shows progress. In SEA network mode it first registers with the modem and, 10
 * seconds after success, calls the server login; in other modes it calls the server login
 * directly. Start, end and elapsed times of each step are appended to the App log.
 * loginServerSuccessed sends a returned user either to SMS captcha confirmation or onward through
 * LoginUtil.
 */
package com.bradatra.module.login.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.Injection.Injection;
import com.bradatra.R;
import com.bradatra.antenna.ModemConnectHelper;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.callback.RegisterModemCallback;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.UserInfo;
import com.bradatra.module.flow.mvp.FlowChartPresenter;
import com.bradatra.module.login.contract.LoginContract;
import com.bradatra.module.login.data.LoginDataSource;
import com.bradatra.module.login.helper.LoginUtil;
import com.bradatra.module.login.ui.RegCaptchaActivity;
import com.bradatra.util.AppUtils;
import com.bradatra.util.PwdUtil;
import com.bradatra.util.UserUtil;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.lib.utils.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class LoginPreseneter extends AbsPresenter<LoginContract.View> implements LoginContract.Presenter {

    private boolean isShowDialog=false;
    /**
     * Field initializers run after super(view) returns, so mContext here is whatever the base
     * constructor set.
     */
    LoginDataSource mDataSource = Injection.provideLoginDataSource(mContext);
    private Subscription mTimesSubscribe;

    /**
     * Set at the start of each server login and read back through getDoLoginStartTime; the success
     * log subtracts it to get elapsed time.
     */
    public long doLoginStartTime;//登录doLogin的开始时间
    private static final int mMax = 60;
    private boolean isLoginDrSuccess;

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the thread that
     * created the presenter; the message code is ignored and any message reports a failed login to
     * the view.
     */
    private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        unLoginTimeSubscribe();
        mView.onLoginFailed();
    }
};

public LoginPreseneter(@NonNull LoginContract.View view) {
        super(view);
        }
@Override
public boolean isShowDialog(){
        return isShowDialog;
        }
@Override
public String getDialogContent(){
        return "";
        }

@Override
public void login() {

    // Both helpers return true on invalid input; || short-circuits, so an invalid mobile shows
    // only its toast and skips the password check.
    if(matcherMobile() || checkPassword()){
        return;
    }
    isShowDialog=false;
    App.getInstance().resetModemTimeLog();//清除上次调用记录
    startProgress();
    if(App.getInstance().mNetMode == ModemConnection.NetMode.SEA){
        loginModem();
    }else{
        loginServer();
    }
}

/**
 * 登录中
 */
private void startProgress(){
        mView.onLoginStart();
        }


/**
 * 先登录modem，成功10秒后再请求登录服务器
 */
private void loginModem(){
        final long start = System.currentTimeMillis();
        App.getInstance().append("登录modem：开始时间-").append(start+"").append("\n");
        ModemConnectHelper.getInstance().register(getMobile(), getPassword(), true, new RegisterModemCallback() {
@Override
public void registerSuccessed() {
final long end = System.currentTimeMillis();
        App.getInstance().append("登录modem成功：").append("结束时间:").append(end+"")
        .append("\n\t\t\t").append("耗时:").append(end-start).append("\n\n\n");
        App.getInstance().append("间隔10秒后请求doLogin接口\n");
        // The timer emits once after 10 seconds on the io scheduler and delivers on the main
        // thread, where loginServer runs; it is registered through addSubscribe like the requests.
        Subscription mSubscription = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Long>() {
@Override
public void call(Long aLong) {
        loginServer();
        }
        });
        addSubscribe(mSubscription);
        }
@Override
public void registerFailed(int code, String msg) {
final long end = System.currentTimeMillis();
        App.getInstance().append("登录modem失败：").append("结束时间:").append(end+"")
        .append("\n\t\t\t").append("耗时:").append(end-start).append("\n\n\n");
        // The failure goes through mHandler to reach onLoginFailed; the dismiss is wrapped so an
        // exception there does not stop the failure dialog from showing.
        mHandler.sendEmptyMessage(1);
        try {
        mView.getPresenterProxy().dissmissProgressDialog();
        }catch (Exception e){e.printStackTrace();}
        //注册失败提示框
        ModemConnectHelper.showRegFailedDialog(mContext,code,msg);
        }
        });
        }
/**
 * 调用登录接口
 */
private void loginServer(){
        doLoginStartTime = System.currentTimeMillis();
        App.getInstance().append("登录doLogin：开始时间-").append(doLoginStartTime+"").append("\n");
        // User info is reset before the request is sent.
        UserUtil.resetUseInfo();
        Subscription s=mDataSource.login(getMobile(),getPassword())
        .subscribe(newNoWhiteSubscriber("user/doLoginV1", new Action1<BeanWapper<UserInfo>>() {
@Override
public void call(BeanWapper<UserInfo> useInfo) {
final long end = System.currentTimeMillis();
        App.getInstance().append("登录doLogin成功：").append("结束时间:").append(end+"")
        .append("\n\t\t\t").append("耗时:").append(end-doLoginStartTime).append("\n\n\n");

        // The trimmed password is stored on the App instance only after the server accepts the
        // login.
        App.getInstance().mUserPwd= getPassword();
        UserInfo info=useInfo.getLocalData();
        mView.onLoginCompleted(info);
        unLoginTimeSubscribe();
        final long end_success = System.currentTimeMillis();
        }
        }));
        addSubscribe(s);
        }


/**
 * 获取手机号
 */
@Override
public String getMobile() {
        // Both getters trim, so " 138 " and "138" are treated alike, and input of only spaces
        // counts as empty.
        return mView.getEditOfPhone().getText().toString().trim();
        }

/**
 * 获取密码
 */
@Override
public String getPassword() {
        return mView.getEditOfPwd().getText().toString().trim();
        }

@Override
public void textChangeEvents() {
        // combineLatest emits only after both fields have emitted; the function ignores the events
        // and rereads both fields, so e.g. a phone number with a password of only spaces keeps the
        // button disabled.
        rx.Observable.combineLatest(
        RxTextView.textChangeEvents(mView.getEditOfPhone()),
        RxTextView.textChangeEvents(mView.getEditOfPwd()),
        new Func2<TextViewTextChangeEvent, TextViewTextChangeEvent, Boolean>() {
@Override
public Boolean call(TextViewTextChangeEvent event, TextViewTextChangeEvent event1) {
        return !TextUtils.isEmpty(getMobile()) && !TextUtils.isEmpty(getPassword());
        }
        }).subscribe(new Action1<Boolean>() {
@Override
public void call(Boolean b) {
        mView.getLoginBtn().setEnabled(b);
        }
        });
        }

@Override
public void loginServerSuccessed(boolean fromH5, UserInfo info) {
        // Flow chart state is cleared before either route is taken.
        FlowChartPresenter.clear();//先清空
        // A user flagged by isRegister goes to the captcha screen with the current credentials so
        // the login can be finished with an SMS code.
        if (info.isRegister()) {//判断是否注册
        RegCaptchaActivity.launch(mContext, getMobile(), getPassword(), fromH5);
        } else {
        LoginUtil.intentPage(mContext, fromH5, info);
        }

        }

@Override
public long getDoLoginStartTime() {
        return doLoginStartTime;
        }

private boolean matcherMobile(){
        String mobile=getMobile();
        // Returns true when the number is empty or fails AppUtils.matcherMobile, so true means
        // invalid; both cases share one toast.
        if(TextUtils.isEmpty(mobile)||!AppUtils.matcherMobile(mobile)){
        ToastUtils.showShortToast(mContext,"请输入正确的手机号");
        return true;
        }
        return false;
        }
private boolean checkPassword() {
        // Also returns true on failure; the length and symbol rules live in
        // PwdUtil.checkLengthOrSymbol and the toast text comes from a string resource.
        if (!PwdUtil.checkLengthOrSymbol(getPassword())) {
        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.pwd_avail));
        return true;
        }
        return false;
        }

@Override
public void checkHSTNetwork() {

        }

@Override
public void unLoginTimeSubscribe() {
        }

        }
