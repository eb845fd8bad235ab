/*
 * Binds FindPwdActivity's views and click handlers from its layout, in the form of ButterKnife
 * generated bindings. The constructor looks up each required view by id, stores it in the
 * activity's fields and attaches debounced listeners that call the activity's handlers. The three
 * clickable views are kept so unbind can detach their listeners. unbind nulls every bound field
 * and may succeed only once.
 */
package com.bradatra.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.widget.ClearEditText;
import com.bradatra.widget.UnderLineEditView;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View view2131755278;

  private View view2131755316;

  private View view2131755271;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Without a source view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.txt_send_captcha, "field 'mTxtSendCaptcha' and method 'onSendCaptchaClick'");
    target.mTxtSendCaptcha = Utils.castView(view, R.id.txt_send_captcha, "field 'mTxtSendCaptcha'", TextView.class);
    view2131755278 = view;
    // The debouncing listener drops repeat clicks that come before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCaptchaClick();
      }
    });
    target.mEditInputNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_input_new_pwd, "field 'mEditInputNewPwd'", UnderLineEditView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'mTxtSubmit' and method 'submitClick'");
    target.mTxtSubmit = Utils.castView(view, R.id.txt_submit, "field 'mTxtSubmit'", TextView.class);
    view2131755316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", UnderLineEditView.class);
    target.mEditCaptcha = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'mEditCaptcha'", ClearEditText.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // img_back has no field, so only its click listener is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    view2131755271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails at the check above.
    this.target = null;

    target.mTxtSendCaptcha = null;
    target.mEditInputNewPwd = null;
    target.mTxtSubmit = null;
    target.mEditMobile = null;
    target.mEditCaptcha = null;
    target.mTxtTitle = null;

    // Detaching the listeners removes their references to the activity.
    view2131755278.setOnClickListener(null);
    view2131755278 = null;
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131755271.setOnClickListener(null);
    view2131755271 = null;
  }
}
