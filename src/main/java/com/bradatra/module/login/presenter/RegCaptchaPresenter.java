/*
 * Finishes a login that needs SMS confirmation. It sends a login-type SMS code to the view's
 * mobile number. It then submits mobile, password and the entered captcha through the login data
 * source and moves on via LoginUtil.intentPage. A flag blocks a second send while one is pending.
 */
package com.bradatra.module.login.presenter;

import android.support.annotation.NonNull;

import com.bradatra.Injection.Injection;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.UserInfo;
import com.bradatra.enums.SmsType;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.contract.RegCaptchaContract;
import com.bradatra.module.login.data.LoginDataSource;
import com.bradatra.module.login.helper.LoginUtil;
import com.bradatra.util.ZhugeSDKUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;

import rx.Subscription;
import rx.functions.Action1;

public class RegCaptchaPresenter extends AbsPresenter<RegCaptchaContract.View> implements RegCaptchaContract.Presenter {

    /**
     * Cleared before each send; the success action sets it back, and otherwise only
     * canSendSmsAngin() reopens it.
     */
    private  boolean canSendSmsAngin=true;
    private final LoginDataSource mDataSource = Injection.provideLoginDataSource(mContext);
    public RegCaptchaPresenter(@NonNull RegCaptchaContract.View view) {
        super(view);
    }
    /**
     * 发送验证码
     */
    @Override
    public void sendSms() {
        if (!canSendSmsAngin) {
            return;
        }
        // Cleared before the request, so repeated taps during a pending send return early.
        canSendSmsAngin=false;
        String sendCode= SmsType.LOGIN.getValue();
        Subscription s=ApiClient.getApiService().sendSmsOfdCaptcha(sendCode,mView.getMobile())
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("foundation/doSendSmsV1" + sendCode, new Action1<BaseResponseData>() {
                    @Override
                    public void call(BaseResponseData baseResponseData) {
                        ToastUtils.showLongToast(mContext,"发送成功");
                        canSendSmsAngin =true;
                        // The send is counted through ZhugeSDKUtil before the view is notified.
                        ZhugeSDKUtil.sendSmsCount(mContext);
                        mView.onSendSuccessed();
                    }
                }));
        addSubscribe(s);
    }


    /**
     * 提交验证信息
     *
     * @param captcha
     */
    @Override
    public void submit(final boolean fromH5,String captcha) {
        // The same login call as the password screen with the captcha added; fromH5 is final so
        // the callback can pass it to LoginUtil.intentPage.
        Subscription s=mDataSource.login(mView.getMobile(), mView.getPassword(),captcha)
                .subscribe(newNoWhiteSubscriber("user/doLoginV1", new Action1<BeanWapper<UserInfo>>() {
                    @Override
                    public void call(BeanWapper<UserInfo> useInfo) {
                        UserInfo info=useInfo.getLocalData();
                        LoginUtil.intentPage(mContext, fromH5, info);
                    }
                }));
        addSubscribe(s);
    }

    @Override
    public void canSendSmsAngin() {
                // Lets the view reopen sending without waiting for a successful response.
                canSendSmsAngin=true;
    }
}
