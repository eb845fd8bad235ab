/*
 * Collects a mobile number and password for registration and hands the work to a
 * RegisterPresenter, which reads the input back through getMobile and getPassword. On create it
 * registers with the event bus, colours part of the permission hint, and tries to prefill the
 * mobile number from the device. The next-step button calls ZhugeSDKUtil.register with true and
 * starts presenter registration; the service link calls it with false and opens the dialer. Any
 * RegisterEvent posted on the bus closes the screen, and the bus registration made in onCreate is
 * undone in onDestroy.
 */
package com.bradatra.module.login.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullActivity;
import com.bradatra.event.RegisterEvent;
import com.bradatra.module.login.contract.RegisterContract;
import com.bradatra.module.login.presenter.RegisterPresenter;
import com.bradatra.util.ZhugeSDKUtil;
import com.hujiang.permissiondispatcher.NeedPermission;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.rennolix.library.util.PhoneUtil;

public class RegisterActivity extends BaseFullActivity<RegisterContract.Presenter> implements
    RegisterContract.View {

  @BindView(R.id.edit_input_mobile_num)
  EditText                  mEditInputMobileNum;
  @BindView(R.id.edit_input_password)
  EditText                  mEditInputPassword;
  @BindView(R.id.txt_permission_setting)
  TextView                  mTxtPermissionSetting;
  /**
   * These three strings are filled from resources by the binding class, and setupPermissionSetting
   * needs the first two already set.
   */
  @BindString(R.string.reg_permission_setting)
  String                    mPermissionSetting;
  @BindString(R.string.reg_permission_setting_msg)
  String                    mPermissionSettingMsg;
  @BindString(R.string.reg_call_mobile_num)
  String                    mServiceMobileNum;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
    // finished activity.
    BusProvider.getInstance().register(this);
    setupPermissionSetting();
    setupMobileNum();
  }

  private void setupMobileNum() {
    getMoibleNum();
  }

  /**
   * The annotation declares READ_PHONE_STATE and READ_SMS as required for this call.
   */
  @NeedPermission(permissions = { Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.READ_SMS })
  private void getMoibleNum() {
    // Any exception while reading the number is swallowed, leaving the field as it was, so
    // registration still works with manual entry.
    try {
      mEditInputMobileNum.setText(PhoneUtil.getMobilePhoneNumber(RegisterActivity.this));
    } catch (Exception e) {
    }
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, RegisterActivity.class);
    context.startActivity(intent);
  }

  private void setupPermissionSetting() {
    // The message comes first and the setting label second, so only the label is coloured: with a
    // 10-character message and a 4-character label, the blue span covers characters 10 to 14.
    String content = mPermissionSettingMsg + mPermissionSetting;

    SpannableStringBuilder span = new SpannableStringBuilder(content);
    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)),
        mPermissionSettingMsg.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTxtPermissionSetting.setText(span);
  }

  @OnClick(R.id.btn_next_step)
  public void nextStepClick() {
    // The boolean tells the two ZhugeSDKUtil.register calls apart: true here, false for the
    // service call.
    ZhugeSDKUtil.register(this, true);
    mPresenter.register();
  }

  @OnClick(R.id.txt_service_mobile)
  public void callMobile() {
    ZhugeSDKUtil.register(this, false);
    PhoneUtil.dialPhoneNumber(this, mServiceMobileNum);
  }

  @Override public RegisterContract.Presenter initPresenter() {
    return new RegisterPresenter(this);
  }

  @Override public String getMobile() {
    // Both getters trim surrounding whitespace, so "  abc  " reaches the presenter as "abc".
    return mEditInputMobileNum.getText().toString().trim();
  }

  @Override public String getPassword() {
    return mEditInputPassword.getText().toString().trim();
  }

  @Override protected void onDestroy() {
    BusProvider.getInstance().unregister(this);
    super.onDestroy();
  }

  @Override public void onRegisterSuccessed() {

  }

  @Subscribe
  public void onRegisterEvent(RegisterEvent registerEvent) {
    finish();
  }
}
