/*
 * Input checks for the registration screen: the mobile and password helpers read their values from
 * the view, and each helper shows a short toast and returns false on the first problem, or returns
 * true when the input passes.
 */
package com.bradatra.module.login.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.module.login.contract.RegisterContract;
import com.bradatra.util.AppUtils;
import com.lib.utils.util.ToastUtils;

public class RegisterPresenter extends AbsPresenter<RegisterContract.View> implements RegisterContract.Presenter {


    public RegisterPresenter(@NonNull RegisterContract.View view) {
        super(view);
    }

    @Override
    public void register() {
    }

    /**
     * Returns false and shows the caller's message when str is empty; any non-empty string passes.
     */
    private boolean checkPhoto(String str,String msg){
        if(TextUtils.isEmpty(str)){
            ToastUtils.showShortToast(mContext,msg);
            return false;
        }
        return true;
    }
    /**
     * An empty number gets its own toast before the format check in AppUtils.matcherMobile.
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

    private boolean checkPassword(){

        String userPwd=mView.getPassword();
        if (TextUtils.isEmpty(userPwd)){
            ToastUtils.showShortToast(mContext, "请输入密码");
            return false;
        }else if (userPwd.length() < 6) {
            ToastUtils.showShortToast(mContext,"请输入至少6位数密码");
            return false;
        }
        return true;
    }
}
