/*
 * Connects a RegCaptchaActivity to its layout: the constructor finds the captcha input, the phone,
 * time and send-captcha text views, and the back image, and stores the first four in the
 * activity's fields. It also attaches click listeners that call onSendCaptcha and onBackClick. The
 * one-argument form searches the activity's whole window. unbind reverses this once by nulling the
 * fields and detaching both listeners. The two clickable views are kept in fields only so unbind
 * can reach them.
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
import com.bradatra.view.InputCaptchaView;

public class RegCaptchaActivity_ViewBinding implements Unbinder {
  private RegCaptchaActivity target;

  private View txtSendCaptchaView;

  private View imgBackView;

  @UiThread
  public RegCaptchaActivity_ViewBinding(RegCaptchaActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegCaptchaActivity_ViewBinding(final RegCaptchaActivity target, View source) {
    this.target = target;

    View view;
    target.mEditCaptcha = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'mEditCaptcha'", InputCaptchaView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    // findRequiredView throws if the id is missing from source, and this description names the
    // field and method in that error; castView checks the type in a separate step because the same
    // view also needs a listener.
    view = Utils.findRequiredView(source, R.id.txt_send_captcha, "field 'mTxtSendCaptcha' and method 'onSendCaptcha'");
    target.mTxtSendCaptcha = Utils.castView(view, R.id.txt_send_captcha, "field 'mTxtSendCaptcha'", TextView.class);
    txtSendCaptchaView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind removes
    // it; DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    imgBackView = view;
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
    RegCaptchaActivity target = this.target;
    // Clearing target first makes a second unbind throw here rather than run again on
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCaptcha = null;
    target.mTxtPhone = null;
    target.mTxtTime = null;
    target.mTxtSendCaptcha = null;

    // Detaching the listeners drops the views' references to the activity captured by the
    // anonymous classes.
    txtSendCaptchaView.setOnClickListener(null);
    txtSendCaptchaView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
