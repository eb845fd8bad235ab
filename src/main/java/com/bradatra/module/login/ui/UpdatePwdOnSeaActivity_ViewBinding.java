/*
 * ButterKnife binder for UpdatePwdOnSeaActivity that fills its four input fields and the
 * service-number string, and wires click handlers for submit and the phone link. The two clickable
 * views are kept in fields only so that unbind can remove their listeners. The constructor
 * searches the given root, or the window's decor view, so it must run after the content view is
 * set. unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.bradatra.module.login.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class UpdatePwdOnSeaActivity_ViewBinding implements Unbinder {
  private UpdatePwdOnSeaActivity target;

  private View submitView;

  private View findPwdMobileView;

  @UiThread
  public UpdatePwdOnSeaActivity_ViewBinding(UpdatePwdOnSeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdOnSeaActivity_ViewBinding(final UpdatePwdOnSeaActivity target, View source) {
    this.target = target;

    View view;
    target.mEditInputMobileNum = Utils.findRequiredViewAsType(source, R.id.edit_input_mobile_num, "field 'mEditInputMobileNum'", EditText.class);
    target.mEditInputRealName = Utils.findRequiredViewAsType(source, R.id.edit_input_real_name, "field 'mEditInputRealName'", EditText.class);
    target.mEditInputPersionId = Utils.findRequiredViewAsType(source, R.id.edit_input_persion_id, "field 'mEditInputPersionId'", EditText.class);
    target.mEditInputNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_input_new_pwd, "field 'mEditInputNewPwd'", EditText.class);
    // The quoted description appears in the exception if the submit view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'submitClick'");
    submitView = view;
    // The debouncing listener keeps a rapid double tap from calling submitClick twice for the same
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    // Both annotated methods share this id, so one listener calls callPhone and then callMobile.
    view = Utils.findRequiredView(source, R.id.txt_find_pwd_mobile, "method 'callPhone' and method 'callMobile'");
    findPwdMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
        target.callMobile();
      }
    });

    Resources res = source.getContext().getResources();
    // The string is read once at bind time from the root view's context, not whenever a call is
    // made.
    target.mServiceMobileNum = res.getString(R.string.reg_call_mobile_num);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdOnSeaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mEditInputMobileNum = null;
    target.mEditInputRealName = null;
    target.mEditInputPersionId = null;
    target.mEditInputNewPwd = null;

    // Listeners are removed so the views stop holding anonymous listeners that refer to the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    findPwdMobileView.setOnClickListener(null);
    findPwdMobileView = null;
  }
}
