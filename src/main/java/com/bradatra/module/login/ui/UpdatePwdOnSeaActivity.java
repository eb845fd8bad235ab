/*
 * Change-password form for a signed-in user, who confirms their identity with their mobile number,
 * real name and ID number before entering a new password. The activity acts as the contract's
 * View: initPresenter creates the presenter, submitClick asks it to reset the password, and the
 * four getters return the trimmed input. onResetSuccessed closes every tracked activity and opens
 * the plain login screen. The mobile field is filled from stored user info and disabled. The
 * service phone number comes from a string resource set by the generated binding.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.UserInfo;
import com.bradatra.module.login.contract.UpdatePwdOnSeaContract;
import com.bradatra.module.login.presenter.UpdatePwdOnSeaPresenter;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.proxy.Proxy;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.MobileUtil;
import com.rennolix.library.util.PhoneUtil;

public class UpdatePwdOnSeaActivity extends BaseFullToolbarActivity<UpdatePwdOnSeaContract.Presenter>
        implements UpdatePwdOnSeaContract.View {

    /**
     * These fields and the string are package-visible because the generated binding assigns them
     * directly.
     */
    @BindView(R.id.edit_input_mobile_num)
    EditText mEditInputMobileNum;
    @BindView(R.id.edit_input_real_name)
    EditText  mEditInputRealName;
    @BindView(R.id.edit_input_persion_id)
    EditText mEditInputPersionId;
    @BindView(R.id.edit_input_new_pwd)
    EditText mEditInputNewPwd;
    @BindString(R.string.reg_call_mobile_num)
    String mServiceMobileNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd_on_sea);
        setTitle("修改密码");
        UserInfo userInfo = UserUtil.getUserInfo(this);
        // The field is disabled even when no user info exists, in which case it stays empty and
        // cannot be filled in.
        mEditInputMobileNum.setEnabled(false);
        if (userInfo != null) {
            mEditInputMobileNum.setText(userInfo.getPhone());
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, UpdatePwdOnSeaActivity.class);
        context.startActivity(intent);
    }

    /**
     * 提交
     */
    @OnClick(R.id.txt_submit)
    public void submitClick() {
        // The presenter reads the form through the getters below instead of taking arguments here.
        mPresenter.resetUserPwd();
    }

    /**
     * 点击电话运营商电话打电话点击事件
     */
    @OnClick(R.id.txt_find_pwd_mobile)
    public void callPhone() {
        // callPhone and callMobile share one view id, so the binding runs both on a single tap,
        // callPhone first, each dialing the same number through a different utility.
        MobileUtil.dialPhoneNumber(UpdatePwdOnSeaActivity.this, mServiceMobileNum);
    }

    @OnClick(R.id.txt_find_pwd_mobile)
    public void callMobile(){
        PhoneUtil.dialPhoneNumber(this,mServiceMobileNum);
    }

    @Override
    public UpdatePwdOnSeaContract.Presenter initPresenter() {
        return new UpdatePwdOnSeaPresenter(this);
    }

    @Override
    public String getMobile() {
        // Values are trimmed, so input that is only spaces comes back as an empty string.
        return mEditInputMobileNum.getText().toString().trim();
    }

    @Override
    public String getRealName() {
        return mEditInputRealName.getText().toString().trim();
    }

    @Override
    public String getPersonId() {
        return mEditInputPersionId.getText().toString().trim();
    }

    @Override
    public String getNewPwd() {
        return mEditInputNewPwd.getText().toString().trim();
    }

    @Override
    public void onResetSuccessed() {
        ToastUtils.showShortToast(this,"密码修改成功，请重新登录");
        ActivityManager.getInstance().finishAllActivity();
        // Unlike the change-password screen built on FindPwdActivity, this one opens login with
        // the plain launch method.
        LoginActivity.launch(this);
    }

    @Override
    public Proxy getPresenterProxy() {
        // Hands the base activity's proxy to the presenter through the contract.
        return getProxy();
    }
}
