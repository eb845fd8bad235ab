/*
 * Connects a RegisterActivity to its layout and resources. The constructor finds the permission
 * hint text and the mobile and password inputs and stores them in the activity's fields. It also
 * attaches click listeners that call nextStepClick and callMobile, and reads three string
 * resources into the activity. The one-argument form searches the activity's whole window. unbind
 * can run only once: it nulls the view fields and detaches both listeners, but leaves the copied
 * strings in place.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnNextStepView;

  private View txtServiceMobileView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtPermissionSetting = Utils.findRequiredViewAsType(source, R.id.txt_permission_setting, "field 'mTxtPermissionSetting'", TextView.class);
    target.mEditInputMobileNum = Utils.findRequiredViewAsType(source, R.id.edit_input_mobile_num, "field 'mEditInputMobileNum'", EditText.class);
    target.mEditInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_input_password, "field 'mEditInputPassword'", EditText.class);
    // The button itself is not kept on the activity; it is stored here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStepClick'");
    btnNextStepView = view;
    // The listener captures target, so the button keeps the activity reachable until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_service_mobile, "method 'callMobile'");
    txtServiceMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMobile();
      }
    });
    // Strings are resolved through the source view's context, so they follow that context's
    // configuration such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPermissionSettingMsg = res.getString(R.string.reg_permission_setting_msg);
    target.mPermissionSetting = res.getString(R.string.reg_permission_setting);
    target.mServiceMobileNum = res.getString(R.string.reg_call_mobile_num);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Nulling target before clearing anything means a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields are not reset, since they hold no references to views.
    target.mTxtPermissionSetting = null;
    target.mEditInputMobileNum = null;
    target.mEditInputPassword = null;

    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    txtServiceMobileView.setOnClickListener(null);
    txtServiceMobileView = null;
  }
}
