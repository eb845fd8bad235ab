/*
 * Reuses the FindPwdActivity reset form as a change-password screen for a signed-in user. The
 * mobile field is filled with the stored user's phone and locked, and isUpdatePwd returns true to
 * tell the parent form it is in change mode. On success every tracked activity is closed and the
 * login screen is opened in net mode, so the user must sign in again.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradatra.entites.UserInfo;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.util.ActivityManager;

public class UpdatePwdOnLandActivity extends FindPwdActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码");
        UserInfo userInfo = UserUtil.getUserInfo(this);
        // With no stored user the field keeps whatever the parent set, but it is still locked
        // below.
        if(userInfo != null){
            String username = userInfo.getPhone();
            mEditMobile.setText(username);
        }
        // Disabling plus both focus flags keep the mobile number from being edited or focused by
        // touch.
        mEditMobile.getEditText().setEnabled(false);
        mEditMobile.getEditText().setFocusable(false);
        mEditMobile.getEditText().setFocusableInTouchMode(false);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, UpdatePwdOnLandActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void  onResetSuccessed(){
        ToastUtils.showShortToast(this,"密码修改成功，请重新登录");
        // Activities are closed first and login is started afterwards, leaving the login screen as
        // the new entry point.
        ActivityManager.getInstance().finishAllActivity();
        LoginActivity.launchWithNetMode(this);
    }

    @Override
    public boolean isUpdatePwd() {
        return true;
    }


}
