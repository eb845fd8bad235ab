/*
 * Binds RechargeDealDetailsActivity's eight detail text views from a root view and clears them on
 * unbind. ButterKnife.bind(this), called in the activity's onCreate after setContentView, creates
 * it against the window's decor view.
 */
package com.bradatra.module.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class RechargeDealDetailsActivity_ViewBinding implements Unbinder {
  private RechargeDealDetailsActivity target;

  @UiThread
  public RechargeDealDetailsActivity_ViewBinding(RechargeDealDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDealDetailsActivity_ViewBinding(RechargeDealDetailsActivity target,
      View source) {
    this.target = target;

    // All eight ids are required; a missing id or a view that is not a TextView throws at bind
    // time, and the message names the affected field.
    target.mTxtFlow = Utils.findRequiredViewAsType(source, R.id.txt_flow, "field 'mTxtFlow'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mTxtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'mTxtAccount'", TextView.class);
    target.mTxtPayAccount = Utils.findRequiredViewAsType(source, R.id.txt_pay_account, "field 'mTxtPayAccount'", TextView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    target.mTxtPayTypep = Utils.findRequiredViewAsType(source, R.id.txt_pay_typep, "field 'mTxtPayTypep'", TextView.class);
    target.mTxtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'mTxtOrderId'", TextView.class);
    target.mTxtInvalidDate = Utils.findRequiredViewAsType(source, R.id.txt_invalid_date, "field 'mTxtInvalidDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDealDetailsActivity target = this.target;
    // Unbinding twice throws. The target reference is dropped before the fields are nulled, so any
    // later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtFlow = null;
    target.mTxtTime = null;
    target.mTxtAccount = null;
    target.mTxtPayAccount = null;
    target.mTxtMoney = null;
    target.mTxtPayTypep = null;
    target.mTxtOrderId = null;
    target.mTxtInvalidDate = null;
  }
}
