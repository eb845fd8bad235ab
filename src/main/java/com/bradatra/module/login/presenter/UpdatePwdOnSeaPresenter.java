/*
 * Validates a password reset form and sends the new password to the server together with the phone
 * number, real name and ID number. The checks run in a fixed order and stop at the first failure,
 * and each failure shows one toast. On success the flow either finishes at once or, in SEA network
 * mode, first opens the modem exit screen and finishes from that screen's callback.
 */
package com.bradatra.module.login.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.enums.EPwdChangeType;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.contract.UpdatePwdOnSeaContract;
import com.bradatra.module.setting.ExitModemActiivty;
import com.bradatra.util.PwdUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.RegularUtil;

import rx.functions.Action1;

public class UpdatePwdOnSeaPresenter extends AbsPresenter<UpdatePwdOnSeaContract.View>
        implements UpdatePwdOnSeaContract.Presenter {


    public UpdatePwdOnSeaPresenter(@NonNull UpdatePwdOnSeaContract.View view) {
        super(view);
    }

    @Override
    public void resetUserPwd() {
        // The same endpoint key gates the request here and names it in newSubscriber. When
        // canRequestAPI refuses, nothing is validated or sent.
        if (!canRequestAPI("user/setUserPasswordV1")) return;
        if (matcherMobile()) {
            // The && short-circuits, so an invalid password stops the check before the ID number
            // is looked at, and only one toast appears.
            if (!(checkPassword() && checkPersonId())) {
                return;
            }
            if (!checkRealName()) {
                return;
            }
            addSubscribe(ApiClient.getApiService().updateUserPwd(EPwdChangeType.INFO.getType(),
                    mView.getMobile(), mView.getRealName(), mView.getPersonId(), mView.getNewPwd())
                    .compose(RetrofitUtil.getInstance().applySchedulers())
                    .subscribe(newSubscriber("user/setUserPasswordV1",
                            new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                        @Override
                        public void call(BeanWapper<com.bradatra.entites.Void> wapper) {
                            // In SEA mode the progress dialog stays up until the modem exit screen
                            // reports success through its listener.
                            if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
                                logoutDr();
                            } else {
                                mView.getPresenterProxy().dissmissProgressDialog();
                                mView.onResetSuccessed();
                            }
                        }
                    })));
        }
    }

    /**
     * 海上重置密码后退出调制解调器，成功后回调
     */
    private void logoutDr() {
        ExitModemActiivty.launch(mContext, new ExitModemActiivty.OnLogoutModemListener() {
            @Override
            public void onLogoutModemSuccess() {
                mView.getPresenterProxy().dissmissProgressDialog();
                mView.onResetSuccessed();
            }
        });
    }


    private void logoutModem() {

    }


    private boolean checkRealName() {
        return true;
    }


    private boolean checkPersonId() {
        if (TextUtils.isEmpty(mView.getPersonId())) {
            ToastUtils.showShortToast(mContext, "请输入身份证号码");
            return false;
        }
        return true;
    }

    private boolean matcherMobile() {
        String mobile = mView.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(mContext, "请输入手机号");
            return false;
        }
        // Empty and malformed numbers get different toasts, and the empty check comes first.
        if (!RegularUtil.matcherMobile(mobile, "")) {
            ToastUtils.showShortToast(mContext, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        String pwd = mView.getNewPwd();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(mContext, "请输入密码");
            return false;
        }
        // Six characters is the minimum. For example, "12345" fails here, while "123456" goes on
        // to PwdUtil.
        if (pwd.length() < 6) {
            ToastUtils.showShortToast(mContext, "请输入至少6位数密码");
            return false;
        }
        // PwdUtil returns a message for a rejected password and an empty one when the password
        // passes. Any message is shown as the toast.
        String s = PwdUtil.checkPassword(mContext, pwd);
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.showShortToast(mContext, s);
            return false;
        }
        return true;
    }

}
