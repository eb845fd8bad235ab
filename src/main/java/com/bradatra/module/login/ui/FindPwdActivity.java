/*
 * Lets the user reset a forgotten password with a mobile number, an SMS captcha and a new
 * password, acting as the FindPwdContract view for FindPwdPresenter. The presenter reads the
 * fields through getMobile, getCaptcha and getNewPwd, and reports back through onSendSuccessed and
 * onResetSuccessed. A combined text watcher enables submit only while all three fields are
 * non-empty. A countdown of DOWN_COUNT_TIME seconds blocks resending the captcha; its subscription
 * is kept in a field so it can be stopped from onDestroy or from inside its own callback.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.module.login.contract.FindPwdContract;
import com.bradatra.module.login.presenter.FindPwdPresenter;
import com.bradatra.proxy.UpdatePwdProxy;
import com.bradatra.util.RxCountDown;
import com.bradatra.widget.ClearEditText;
import com.bradatra.widget.UnderLineEditView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.activity.BaseActivity;
import com.rennolix.library.proxy.Proxy;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.KeyBroadManager;
import com.rennolix.library.util.StatusBarCompat;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func3;

public class FindPwdActivity extends BaseActivity<FindPwdContract.Presenter> implements FindPwdContract.View {

    /**
     * Length of the captcha resend countdown, in seconds, passed to RxCountDown.
     */
    public static final int DOWN_COUNT_TIME = 60;
    @BindView(R.id.txt_send_captcha)
    TextView mTxtSendCaptcha;
    @BindView(R.id.edit_input_new_pwd)
    UnderLineEditView mEditInputNewPwd;
    @BindView(R.id.txt_submit)
    TextView mTxtSubmit;
    @BindView(R.id.edit_mobile)
    UnderLineEditView mEditMobile;
    @BindView(R.id.edit_captcha)
    ClearEditText mEditCaptcha;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    private Subscription mDownTimeSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        // Must come before setTitle and the input-type calls, which use the fields ButterKnife
        // fills in here.
        ButterKnife.bind(this);
        setTitle("找回密码");
        setStatusHeight();
        mEditMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditCaptcha.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Masks the new password; the mobile and captcha fields accept digits only.
        mEditInputNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        textChangeEvents();
    }

    public void setTitle(CharSequence title) {
        mTxtTitle.setText(title);
    }

    private void setStatusHeight() {
        StatusBarCompat.getStatusBarHeight(this);
        // Wraps the presenter in an UpdatePwdProxy and installs it, and getPresenterProxy hands
        // that proxy back to the presenter.
        UpdatePwdProxy proxy = new UpdatePwdProxy(this, mPresenter);
        setProxy(proxy);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, FindPwdActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.txt_submit)
    public void submitClick() {
        KeyBroadManager.hideKeyBroad(this, mEditCaptcha);
        mPresenter.resetUserPwd();
    }

    @Override
    public FindPwdContract.Presenter initPresenter() {
        return new FindPwdPresenter(this);
    }

    @Override
    public String getMobile() {
        // All three getters trim, so input made only of spaces counts as empty in the submit
        // check.
        return mEditMobile.getEditText().getText().toString().trim();
    }

    @Override
    public String getCaptcha() {
        return mEditCaptcha.getText().toString().trim();
    }

    @Override
    public String getNewPwd() {
        return mEditInputNewPwd.getEditText().getText().toString().trim();
    }

    @Override
    public void onResetSuccessed() {
        ToastUtils.showShortToast(this, "密码修改成功，请重新登录");
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public boolean isUpdatePwd() {
        return false;
    }

    @Override
    public Proxy getPresenterProxy() {
        return getProxy();
    }

    @Override
    public void onSendSuccessed() {
        // Disabled before the countdown starts, so the captcha cannot be requested again while it
        // runs.
        mTxtSendCaptcha.setEnabled(false);
        mDownTimeSubscribe = RxCountDown.countdown(DOWN_COUNT_TIME)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Once the bound view has been cleared, the countdown cancels itself
                        // instead of updating a released view.
                        if (mTxtSendCaptcha == null) mDownTimeSubscribe.unsubscribe();
                        else {
                            // A value of zero or below re-enables the button and restores its
                            // label. Each positive value is shown as the seconds left.
                            if (integer <= 0) {
                                mDownTimeSubscribe.unsubscribe();
                                mTxtSendCaptcha.setEnabled(true);
                                mTxtSendCaptcha.setText("发送验证码");
                            } else {
                                mTxtSendCaptcha.setText(integer + "秒后重试");
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.txt_send_captcha)
    public void onSendCaptchaClick() {
        KeyBroadManager.hideKeyBroad(this, mEditCaptcha);
        mPresenter.sendSms();

    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callback cannot fire after the activity is gone.
        if (mDownTimeSubscribe != null && !mDownTimeSubscribe.isUnsubscribed()) {
            mDownTimeSubscribe.unsubscribe();
        }
        super.onDestroy();
    }

    public void textChangeEvents() {
        // combineLatest emits only after every field has emitted once. RxTextView emits the
        // current text on subscribe, so the button state is set as soon as this runs.
        Observable.combineLatest(RxTextView.textChangeEvents(mEditMobile.getEditText()), RxTextView.textChangeEvents(mEditInputNewPwd.getEditText()), RxTextView.textChangeEvents(mEditCaptcha), new Func3<TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, Boolean>() {
            @Override
            public Boolean call(TextViewTextChangeEvent t1, TextViewTextChangeEvent t2, TextViewTextChangeEvent t3) {
                // The event values are ignored, and the check re-reads the trimmed text through
                // the getters.
                return !TextUtils.isEmpty(getMobile()) && !TextUtils.isEmpty(getNewPwd()) && !TextUtils.isEmpty(getCaptcha());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                FindPwdActivity.this.mTxtSubmit.setEnabled(aBoolean);
            }
        });
    }

}
