/*
 * Connects RechargeCardFragment's three input fields and its recharge button to the views under a
 * given root, and detaches them again on unbind.
 */
package com.bradatra.module.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.rennolix.library.view.InputEditText;

public class RechargeCardFragment_ViewBinding implements Unbinder {
  private RechargeCardFragment target;

  private View btnRechargeView;

  @UiThread
  public RechargeCardFragment_ViewBinding(final RechargeCardFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not an InputEditText, so the layout
    // must contain all three fields.
    target.mEditInputMobileNum = Utils.findRequiredViewAsType(source, R.id.edit_input_mobile_num, "field 'mEditInputMobileNum'", InputEditText.class);
    target.mEditInputCardNum = Utils.findRequiredViewAsType(source, R.id.edit_input_card_num, "field 'mEditInputCardNum'", InputEditText.class);
    target.mEditInputCardPwd = Utils.findRequiredViewAsType(source, R.id.edit_input_card_pwd, "field 'mEditInputCardPwd'", InputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'rechargeClick'");
    btnRechargeView = view;
    // The debouncing listener drops a click that arrives right after another, so a rapid double
    // tap reaches rechargeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCardFragment target = this.target;
    // A second unbind throws; the target is cleared first, so the check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditInputMobileNum = null;
    target.mEditInputCardNum = null;
    target.mEditInputCardPwd = null;

    // Removing the listener releases the anonymous listener's reference to the fragment.
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
