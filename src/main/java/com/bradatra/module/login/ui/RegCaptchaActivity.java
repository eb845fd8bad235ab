/*
 * Second registration step: shows the phone number passed in, sends an SMS code as soon as the
 * screen opens, and submits the code once the input view reports it is full. A successful send
 * hides the resend button and starts a DOWN_TIME_COUNT countdown whose ticks update the label. At
 * zero, or when call() runs, the countdown stops and resend is enabled again. The presenter reads
 * the phone number and password through getMobile and getPassword. The screen listens on the event
 * bus between onCreate and onDestroy and closes itself on an H5LoginEvent.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.event.H5LoginEvent;
import com.bradatra.module.login.contract.RegCaptchaContract;
import com.bradatra.module.login.presenter.RegCaptchaPresenter;
import com.bradatra.proxy.RegSendSmsProxy;
import com.bradatra.util.RxCountDown;
import com.bradatra.view.InputCaptchaView;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.rennolix.library.activity.BaseActivity;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.KeyBroadManager;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 注册：输入手机验证码
 */
public class RegCaptchaActivity extends BaseActivity<RegCaptchaContract.Presenter> implements InputCaptchaView.OnFullInputListener,
        RegCaptchaContract.View, Action0 {


    /**
     * Countdown length passed to RxCountDown and shown as the first label value, e.g. 60 followed
     * by the seconds text.
     */
    public static final int DOWN_TIME_COUNT = 60;
    private static final String EXTRA_PHONE = "EXTRA_PHONE";
    private static final String EXTRA_PWD = "EXTRA_PWD";
    private static final String EXTRA_IS_FROM_H5 = "EXTRA_IS_FROM_H5";
    @BindView(R.id.txt_phone) TextView mTxtPhone;
    @BindView(R.id.txt_time) TextView mTxtTime;
    @BindView(R.id.txt_send_captcha) TextView mTxtSendCaptcha;
    @BindView(R.id.edit_captcha) InputCaptchaView mEditCaptcha;
    private String mPhone;
    private String mPwd;
    /**
     * Holds the running countdown so that back, destroy and call() can stop it; it is null until
     * the first successful send.
     */
    private Subscription mDownTimeSubscribe;
    private boolean isFromH5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha);
        ButterKnife.bind(this);

        // This activity is handed to RegSendSmsProxy as its Action0, so the proxy can invoke
        // call() to reset the resend controls.
        setProxy(new RegSendSmsProxy(this, mEditCaptcha, this));

        // Registered here and unregistered in onDestroy; onH5LoginEvent receives events only while
        // registered.
        BusProvider.getInstance().register(this);

        mPhone = getIntent().getStringExtra(EXTRA_PHONE);
        mPwd = getIntent().getStringExtra(EXTRA_PWD);
        isFromH5 = getIntent().getBooleanExtra(EXTRA_IS_FROM_H5, false);
        mTxtPhone.setText(mPhone);
        mEditCaptcha.setOnFullInputListener(this);
        // Resend stays disabled until a countdown ends or call() re-enables it, because sending
        // starts right away on the next line.
        mTxtSendCaptcha.setEnabled(false);
        mPresenter.sendSms();   //自动触发事件
    }

    public static void launch(Context context, String phone, String pwd, boolean isFromH5) {
        Intent intent = new Intent(context, RegCaptchaActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_PWD,pwd);
        intent.putExtra(EXTRA_IS_FROM_H5,isFromH5);
        context.startActivity(intent);
    }


    @Override
    public void onFull(String captcha) {   // 输入验证码后，自动跳入下个流程
        KeyBroadManager.hideKeyBroad(this, mEditCaptcha);
        // The keyboard is hidden first; isFromH5 comes from the launching intent and is passed
        // along with the code.
        mPresenter.submit(isFromH5, captcha);
    }

    @OnClick(R.id.txt_send_captcha)
    public void onSendCaptcha() {
        mPresenter.sendSms();
    }

    @Override
    public void onBackPressed() {
        // Stops a countdown that is still running before leaving; one that has already finished is
        // left alone.
        if (mDownTimeSubscribe != null) {
            if (!mDownTimeSubscribe.isUnsubscribed()) {
                mDownTimeSubscribe.unsubscribe();
            }
        }
        super.onBackPressed();
    }

    // MVP
    @Override
    public RegCaptchaContract.Presenter initPresenter() {
        return new RegCaptchaPresenter(this);
    }

    @Override
    public String getMobile() {
        return mPhone;
    }

    @Override
    public String getPassword() {
        return mPwd;
    }


    @Override
    public void onSendSuccessed() {
        mTxtSendCaptcha.setVisibility(View.GONE);
        mTxtTime.setVisibility(View.VISIBLE);
        mTxtTime.setText(DOWN_TIME_COUNT + "秒后重发");
        // The label shows the full count before the first tick, so it is never blank. Ticks above
        // zero show the remaining value. The first value at or below zero stops the subscription
        // and swaps the label back for an enabled resend button.
        mDownTimeSubscribe = RxCountDown.countdown(DOWN_TIME_COUNT).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer <= 0) {
                    mDownTimeSubscribe.unsubscribe();
                    if (mTxtSendCaptcha != null) {
                        mTxtSendCaptcha.setVisibility(View.VISIBLE);
                        mTxtSendCaptcha.setEnabled(true);
                        mTxtTime.setVisibility(View.GONE);
                    }
                } else {
                    if (mTxtTime != null) {
                        mTxtTime.setText(integer + "秒后重发");
                    }
                }
            }
        });
    }

    @OnClick(R.id.txt_back)
    public void onBackClick() {
        finish();
    }


    @Override
    public void call() {
        if (mDownTimeSubscribe != null) {
            mDownTimeSubscribe.unsubscribe();
        }
        if (mTxtSendCaptcha == null) {
            return;
        }
        mTxtSendCaptcha.setVisibility(View.VISIBLE);
        mTxtSendCaptcha.setEnabled(true);
        mTxtTime.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        if (mDownTimeSubscribe != null) {
            mDownTimeSubscribe.unsubscribe();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onH5LoginEvent(H5LoginEvent event) {
        ActivityManager.getInstance().finishActivity(this);
    }

}
