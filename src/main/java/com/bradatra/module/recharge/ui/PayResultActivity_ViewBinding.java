/*
 * Binds PayResultActivity's five text views and back button, and releases them again. The
 * one-argument constructor uses the activity's decor view as the lookup root. Each lookup fails at
 * once if the id is missing or the view has the wrong type. The back button gets a debouncing
 * listener that forwards to backClick. unbind clears the fields, detaches that listener and
 * refuses a second call.
 */
package com.bradatra.module.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnBackView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    target.mTxtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'mTxtAccount'", TextView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    target.mTxtFlow = Utils.findRequiredViewAsType(source, R.id.txt_flow, "field 'mTxtFlow'", TextView.class);
    target.mTxtPayTypep = Utils.findRequiredViewAsType(source, R.id.txt_pay_typep, "field 'mTxtPayTypep'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClick'");
    btnBackView = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not reach backClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Throws on a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtAccount = null;
    target.mTxtMoney = null;
    target.mTxtFlow = null;
    target.mTxtPayTypep = null;
    target.mTxtTime = null;

    // Detaching the listener drops its reference to the activity along with the view reference
    // below.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
