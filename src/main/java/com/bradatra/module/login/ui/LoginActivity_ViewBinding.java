/*
 * Connects LoginActivity's annotated fields and click handlers to the views of a root view. Each
 * required view is looked up by id and cast to the field's type, and clicks are forwarded to the
 * activity's handler methods through debouncing listeners. unbind reverses all of this: it clears
 * the activity's view fields and detaches every listener, and it may run only once.
 */
package com.bradatra.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.view.LoginProgressBar;
import com.bradatra.widget.UnderLineEditView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, and that is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each stored view keeps the reference needed to detach its click listener in unbind, including
   * views that have no matching field in the activity.
   */
  private View view2131755368;

  private View view2131755367;

  private View view2131755371;

  private View view2131755364;

  private View view2131755369;

  private View view2131755370;

  private View view2131755365;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, views are searched in the activity window's decor view, which holds the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the hierarchy or the view is of the
    // wrong type, so a layout change fails at bind time instead of later.
    target.mEditInputMobileNum = Utils.findRequiredViewAsType(source, R.id.edit_input_mobile_num, "field 'mEditInputMobileNum'", UnderLineEditView.class);
    target.mEditInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_input_password, "field 'mEditInputPassword'", UnderLineEditView.class);
    // btn_login is both a field and a click target: it is looked up once as a plain View, cast for
    // the field, and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'loginClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    view2131755368 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps starts only one
    // login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.mTxtCurrVersion = Utils.findRequiredViewAsType(source, R.id.txt_curr_version, "field 'mTxtCurrVersion'", TextView.class);
    target.mRelLoginProgress = Utils.findRequiredViewAsType(source, R.id.rel_login_progress, "field 'mRelLoginProgress'", RelativeLayout.class);
    target.mLpvLoginProgress = Utils.findRequiredViewAsType(source, R.id.lpv_login_progress, "field 'mLpvLoginProgress'", LoginProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_find_pwd, "field 'mBtnFindPwd' and method 'findPwdClick'");
    target.mBtnFindPwd = Utils.castView(view, R.id.btn_find_pwd, "field 'mBtnFindPwd'", Button.class);
    view2131755367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_use_helper, "method 'onGoUserHelperClick'");
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoUserHelperClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_root_view, "method 'rootViewClick'");
    view2131755364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_antenna_status, "method 'onAntennaClick'");
    view2131755369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntennaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_check_net, "method 'onCheckNetClick'");
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckNetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onlogoClick'");
    view2131755365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlogoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.mEditInputMobileNum = null;
    target.mEditInputPassword = null;
    target.mBtnLogin = null;
    target.mTxtCurrVersion = null;
    target.mRelLoginProgress = null;
    target.mLpvLoginProgress = null;
    target.mBtnFindPwd = null;

    // Detaching the listeners breaks the listener-to-activity reference held by each view.
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755365.setOnClickListener(null);
    view2131755365 = null;
  }
}
