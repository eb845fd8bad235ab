/*
 * Binds RechargeActivity's three radio buttons and tips text view, and clears them on unbind. The
 * one-argument constructor roots its lookups at the activity's decor view. Each lookup fails
 * immediately if the id is absent or the view has the wrong type.
 */
package com.bradatra.module.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Fields are assigned directly on the activity, so they must not be private there.
    target.mRbtnFlowBuyOnline = Utils.findRequiredViewAsType(source, R.id.rbtn_flow_buy_online, "field 'mRbtnFlowBuyOnline'", RadioButton.class);
    target.mRbtnFlowBuyCard = Utils.findRequiredViewAsType(source, R.id.rbtn_flow_buy_card, "field 'mRbtnFlowBuyCard'", RadioButton.class);
    target.mRbtnFlowBuyVoip = Utils.findRequiredViewAsType(source, R.id.rbtn_flow_buy_voip, "field 'mRbtnFlowBuyVoip'", RadioButton.class);
    target.mTxtRechargeTips = Utils.findRequiredViewAsType(source, R.id.txt_recharge_tips, "field 'mTxtRechargeTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not touch them afterwards.
    target.mRbtnFlowBuyOnline = null;
    target.mRbtnFlowBuyCard = null;
    target.mRbtnFlowBuyVoip = null;
    target.mTxtRechargeTips = null;
  }
}
