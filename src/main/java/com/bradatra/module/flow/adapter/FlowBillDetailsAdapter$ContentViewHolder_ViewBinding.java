/*
 * Binds the four text views of a bill-detail row holder from a row view, and releases them again.
 * The constructor fills the holder's fields by view id, and unbind may run only once per binding.
 */
package com.bradatra.module.flow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class FlowBillDetailsAdapter$ContentViewHolder_ViewBinding implements Unbinder {

    private FlowBillDetailsAdapter.ContentViewHolder target;

    @UiThread
    public FlowBillDetailsAdapter$ContentViewHolder_ViewBinding(FlowBillDetailsAdapter.ContentViewHolder target,
                                                                View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the row layout lacks that id or the
        // view is not a TextView.
        target.mTxtTimeSlot = Utils.findRequiredViewAsType(source, R.id.txt_time_slot, "field 'mTxtTimeSlot'", TextView.class);
        target.mTxtIp = Utils.findRequiredViewAsType(source, R.id.txt_ip, "field 'mTxtIp'", TextView.class);
        target.mTxtCostFlow = Utils.findRequiredViewAsType(source, R.id.txt_cost_flow, "field 'mTxtCostFlow'", TextView.class);
        target.mTxtShipName = Utils.findRequiredViewAsType(source, R.id.txt_ship_name, "field 'mTxtShipName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FlowBillDetailsAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a second unbind call hits the exception
        // above.
        this.target = null;

        target.mTxtTimeSlot = null;
        target.mTxtIp = null;
        target.mTxtCostFlow = null;
        target.mTxtShipName = null;
    }
}
