/*
 * Drives the password-reset-by-SMS screen. It reads the phone number, captcha and new password
 * from the view and validates them locally with toast feedback. It then calls the reset and
 * SMS-send endpoints through the API client and reports success back to the view. In SEA network
 * mode, when the view reports a password update, the success report waits until the modem logout
 * screen confirms.
 */
package com.bradatra.module.login.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.enums.EPwdChangeType;
import com.bradatra.enums.SmsType;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.contract.FindPwdContract;
import com.bradatra.module.setting.ExitModemActiivty;
import com.bradatra.util.AppUtils;
import com.bradatra.util.PwdUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;
import com.rennolix.library.proxy.PresenterProxy;

import rx.Subscription;
import rx.functions.Action1;

public class FindPwdPresenter extends AbsPresenter<FindPwdContract.View> implements FindPwdContract.Presenter {

    /**
     * Captured once in the constructor by casting the view's proxy; used to dismiss the progress
     * dialog on the direct success path.
     */
    final private PresenterProxy mPresenterProxy;

    public FindPwdPresenter(@NonNull FindPwdContract.View view) {
        super(view);
        mPresenterProxy = (PresenterProxy) view.getPresenterProxy();
    }

    @Override
    public void resetUserPwd() {
        // Checks run in the order mobile, password, captcha and stop at the first failure, so only
        // one toast shows; e.g. a valid mobile with a 5-character password never reaches the
        // captcha check.
        if(matcherMobile() && checkPassword()){
            if(!checkCaptcha()){
                return;
            }
        }else{
            return;
        }
        Subscription s = ApiClient.getApiService().findUserPwd(EPwdChangeType.MOBILE.getType(), mView.getMobile(), mView.getCaptcha(), mView.getNewPwd())
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/setUserPasswordV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> m) {
                        // In SEA mode with a password update, the dialog dismissal and the success
                        // callback move into logoutDr's listener, so the view is not told of
                        // success until the modem logout completes.
                        if(App.getInstance().mNetMode == ModemConnection.NetMode.SEA && mView.isUpdatePwd()){
                            logoutDr();
                            return ;
                        }
                        mPresenterProxy.dissmissProgressDialog();
                        mView.onResetSuccessed();
                    }
                }));
        addSubscribe(s);
    }

    @Override
    public void sendSms() {
        // Only the mobile number is needed to request a code; password and captcha are not checked
        // here.
        if(!matcherMobile()){
            return;
        }

        // The SMS type value is appended to the string given to newSubscriber, so the same
        // endpoint path gets a different string for each SMS type.
        String s= SmsType.REST_PWD.getValue();
        Subscription subscription=ApiClient.getApiService().sendSmsOfdCaptcha(s,mView.getMobile())
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("foundation/doSendSmsV1"+s,new Action1<BaseResponseData>() {
                    @Override
                    public void call(BaseResponseData baseResponseData) {
                        ToastUtils.showLongToast(mContext,"发送成功");
                        mView.onSendSuccessed();

                    }
                }));
        addSubscribe(subscription);
    }

    private boolean checkCaptcha(){
        String code=mView.getCaptcha();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(mContext,"请输入验证码");
            return false;
        }else if (code.length()<4) {
            ToastUtils.showShortToast(mContext,"请输入4位数验证码");
            return false;
         }
        return true;
    }
    /**
     * 校验手机号
     */
    private   boolean matcherMobile(){
        String mobile=mView.getMobile();
        if(TextUtils.isEmpty(mobile)){
            ToastUtils.showShortToast(mContext,"请输入手机号");
            return false;
        }else if(!AppUtils.matcherMobile(mobile)){
            ToastUtils.showShortToast(mContext,"请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        String strNewUserPwd=mView.getNewPwd();
        if (TextUtils.isEmpty(strNewUserPwd)) {
            ToastUtils.showShortToast(mContext, "请输入密码");
            return false;
        } else if (strNewUserPwd.length() < 6) {
            ToastUtils.showShortToast(mContext,"请输入至少6位数密码");
            return false;
        }else {
            String msg=PwdUtil.checkPassword(mContext,strNewUserPwd);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShortToast(mContext,msg);
                return false;
            }
        }
        return true;
    }

    private void logoutDr(){
        // The listener runs when the modem logout succeeds; it reaches the dialog through the
        // view's proxy rather than the cached field.
        ExitModemActiivty.launch(mContext, new ExitModemActiivty.OnLogoutModemListener() {
            @Override
            public void onLogoutModemSuccess() {
                mView.getPresenterProxy().dissmissProgressDialog();
                mView.onResetSuccessed();
            }
        });
    }
}
