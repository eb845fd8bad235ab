/*
 * ButterKnife binder for InvalidDRAccountActivity: one view is both the mTxtCallService field and
 * the target of onCallService clicks, and unbind clears both, which is allowed only once.
 */
package com.bradatra.module.flow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class InvalidDRAccountActivity_ViewBinding implements Unbinder {
    private InvalidDRAccountActivity target;
    private View txtCallServiceView;

    @UiThread
    public InvalidDRAccountActivity_ViewBinding(InvalidDRAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvalidDRAccountActivity_ViewBinding(final InvalidDRAccountActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View, then cast to TextView for the field, and kept as the
        // same view whose listener unbind later removes.
        view = Utils.findRequiredView(source, R.id.txt_call_service, "field 'mTxtCallService' and method 'onCallService'");
        target.mTxtCallService = Utils.castView(view, R.id.txt_call_service, "field 'mTxtCallService'", TextView.class);
        txtCallServiceView = view;
        // Debounced, so quick repeated taps don't fire several permission requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCallService();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvalidDRAccountActivity target = this.target;
        if (target == null) {
            // A second unbind throws because target was already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTxtCallService = null;

        txtCallServiceView.setOnClickListener(null);
        txtCallServiceView = null;
    }
}
