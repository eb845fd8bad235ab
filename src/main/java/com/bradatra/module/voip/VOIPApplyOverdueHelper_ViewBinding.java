/*
 * Binds VOIPApplyOverdueHelper's three view fields, its two payment-row click handlers and its
 * overdue message string to a view tree, and clears them in unbind. Each lookup fails if an id is
 * missing or a view has the wrong type. The row views are kept only so unbind can remove their
 * listeners.
 */
package com.bradatra.module.voip;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class VOIPApplyOverdueHelper_ViewBinding implements Unbinder {
  private VOIPApplyOverdueHelper target;

  private View llWeixinPayView;

  private View llAliPayView;

  @UiThread
  public VOIPApplyOverdueHelper_ViewBinding(final VOIPApplyOverdueHelper target, View source) {
    this.target = target;

    View view;
    target.mRbtnAliPay = Utils.findRequiredViewAsType(source, R.id.rbtn_ali_pay, "field 'mRbtnAliPay'", CheckedTextView.class);
    target.mRbtnWeixinPay = Utils.findRequiredViewAsType(source, R.id.rbtn_weixin_pay, "field 'mRbtnWeixinPay'", CheckedTextView.class);
    target.mTxtOverdueMsg = Utils.findRequiredViewAsType(source, R.id.txt_overdue_msg, "field 'mTxtOverdueMsg'", TextView.class);
    // The row is only a click target, not a field of the helper, so it is kept here.
    view = Utils.findRequiredView(source, R.id.ll_weixin_pay, "method 'onWeixinPayClick'");
    llWeixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onAliPayClick'");
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliPayClick();
      }
    });
    // The string is read through the context of source, so it follows that view's configuration
    // and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mVoipOverdueMsg = res.getString(R.string.voip_overdue_msg);
  }

  @Override
  @CallSuper
  public void unbind() {
    VOIPApplyOverdueHelper target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbtnAliPay = null;
    target.mRbtnWeixinPay = null;
    target.mTxtOverdueMsg = null;

    // Detaching the listeners drops the rows' references to the helper.
    llWeixinPayView.setOnClickListener(null);
    llWeixinPayView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
  }
}
