/*
 * This ButterKnife binder finds the views FlowControlActivity needs in a source view and assigns
 * them to its fields. It also routes clicks on the bill-detail row and the "more" text to
 * onCheckFlowBillDetail. unbind clears every field and listener and may be called only once.
 */
package com.bradatra.module.flow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.view.CustomGraph;

public class FlowControlActivity_ViewBinding implements Unbinder {
    private FlowControlActivity target;
    private View llFlowBillDetailView;
    private View txtMoreView;

    @UiThread
    public FlowControlActivity_ViewBinding(FlowControlActivity target) {
        // Without an explicit source view, the activity window's decor view is searched, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlowControlActivity_ViewBinding(final FlowControlActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mLineChar = Utils.findRequiredViewAsType(source, R.id.sug_recode_line, "field 'mLineChar'", CustomGraph.class);
        target.mTxtLeftFlow = Utils.findRequiredViewAsType(source, R.id.txt_left_flow, "field 'mTxtLeftFlow'", TextView.class);
        target.mTxtTadayUsed = Utils.findRequiredViewAsType(source, R.id.txt_taday_used, "field 'mTxtTadayUsed'", TextView.class);
        target.mLlUserFlowCombo = Utils.findRequiredViewAsType(source, R.id.ll_user_flow_combo, "field 'mLlUserFlowCombo'", LinearLayout.class);
        target.mLlWapperUserFlowCombo = Utils.findRequiredViewAsType(source, R.id.ll_wapper_user_flow_combo, "field 'mLlWapperUserFlowCombo'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);

        llFlowBillDetailView = Utils.findRequiredView(source, R.id.ll_flow_bill_detail, "method 'onCheckFlowBillDetail'");
        // Debouncing listener, so both views open the same bill-detail screen and quick repeated
        // taps are filtered out.
        llFlowBillDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCheckFlowBillDetail();
            }
        });

        txtMoreView = Utils.findRequiredView(source, R.id.txt_more, "method 'onCheckFlowBillDetail'");
        txtMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCheckFlowBillDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FlowControlActivity target = this.target;
        // target is nulled below, so a second unbind call reaches this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLineChar = null;
        target.mTxtLeftFlow = null;
        target.mTxtTadayUsed = null;
        target.mLlUserFlowCombo = null;
        target.mLlWapperUserFlowCombo = null;
        target.mScrollView = null;

        // Clearing the listeners drops the anonymous classes that still hold the activity.
        llFlowBillDetailView.setOnClickListener(null);
        llFlowBillDetailView = null;
        txtMoreView.setOnClickListener(null);
        txtMoreView = null;
    }
}
