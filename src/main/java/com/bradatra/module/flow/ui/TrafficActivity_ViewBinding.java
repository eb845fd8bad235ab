/*
 * Connects TrafficActivity's view fields to the views in its layout and later disconnects them.
 * The two-argument constructor looks up each id under the given root with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type.
 * ButterKnife.bind on the activity arrives through the one-argument constructor, which uses the
 * window's decor view as that root. unbind drops the stored target and nulls every field it set.
 */
package com.bradatra.module.flow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.view.CustomSwitchView;

public class TrafficActivity_ViewBinding implements Unbinder {
  private TrafficActivity target;

  @UiThread
  public TrafficActivity_ViewBinding(TrafficActivity target) {
    // The decor view is the root of the whole window, so every id the layout sets is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficActivity_ViewBinding(TrafficActivity target, View source) {
    this.target = target;

    // The string is the field description used in the error if the lookup fails.
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'mSwitchView'", CustomSwitchView.class);
    target.mTxtYesterdayFlow = Utils.findRequiredViewAsType(source, R.id.txt_yesterday_flow, "field 'mTxtYesterdayFlow'", TextView.class);
    target.mTxtYesterdayFlowUnit = Utils.findRequiredViewAsType(source, R.id.txt_yesterday_flow_unit, "field 'mTxtYesterdayFlowUnit'", TextView.class);
    target.mTxtYesterdayTotalFlow = Utils.findRequiredViewAsType(source, R.id.txt_yesterday_total_flow, "field 'mTxtYesterdayTotalFlow'", TextView.class);
    target.mTxtYesterdayTotalFlowUnit = Utils.findRequiredViewAsType(source, R.id.txt_yesterday_total_flow_unit, "field 'mTxtYesterdayTotalFlowUnit'", TextView.class);
    target.mTxtYesterdayTotalMoney = Utils.findRequiredViewAsType(source, R.id.txt_yesterday_total_money, "field 'mTxtYesterdayTotalMoney'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mTxtAllowUpdateApp = Utils.findRequiredViewAsType(source, R.id.txt_allow_update_app, "field 'mTxtAllowUpdateApp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views after unbinding.
    target.mSwitchView = null;
    target.mTxtYesterdayFlow = null;
    target.mTxtYesterdayFlowUnit = null;
    target.mTxtYesterdayTotalFlow = null;
    target.mTxtYesterdayTotalFlowUnit = null;
    target.mTxtYesterdayTotalMoney = null;
    target.mListview = null;
    target.mTxtAllowUpdateApp = null;
  }
}
