/*
 * Connects QualificationActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each required view from the source view and casts it into the target's
 * field. For the five clickable views it also installs a debouncing listener that calls the
 * matching target method, and it fills the two protocol strings from resources. unbind reverses
 * this by clearing every field and listener, and it may run only once per binding.
 */
package com.bradatra.module.login.ui;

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
import com.bradatra.widget.CardContainer;

public class QualificationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value here means the binding has already been released.
     */
    private QualificationActivity target;
    /**
     * Each stored clickable view is kept only so that unbind can remove its listener.
     */
    private View view2131755434;
    private View view2131755431;
    private View view2131755432;
    private View view2131755433;
    private View view2131755316;

    @UiThread
    public QualificationActivity_ViewBinding(QualificationActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set;
        // QualificationActivity binds right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, and castView
        // checks the type before the field is assigned.
        view = Utils.findRequiredView(source, R.id.txt_user_protocol, "field 'mTxtUserProtocol' and method 'checkUserProtocol'");
        target.mTxtUserProtocol = Utils.castView(view, R.id.txt_user_protocol, "field 'mTxtUserProtocol'", TextView.class);
        view2131755434 = view;
        // The debouncing listener forwards the click to checkUserProtocol; the same pattern
        // repeats for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkUserProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.group_card_front, "field 'mGroupCardFront' and method 'cardFrontClick'");
        target.mGroupCardFront = Utils.castView(view, R.id.group_card_front, "field 'mGroupCardFront'", CardContainer.class);
        view2131755431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardFrontClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.group_card_back, "field 'mGroupCardBack' and method 'cardBackClick'");
        target.mGroupCardBack = Utils.castView(view, R.id.group_card_back, "field 'mGroupCardBack'", CardContainer.class);
        view2131755432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.group_card_full, "field 'mGroupCardFull' and method 'cardFullClick'");
        target.mGroupCardFull = Utils.castView(view, R.id.group_card_full, "field 'mGroupCardFull'", CardContainer.class);
        view2131755433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardFullClick();
            }
        });
        // Display-only views are looked up and typed in one step and get no listener.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtTitleFailed = Utils.findRequiredViewAsType(source, R.id.txt_title_failed, "field 'mTxtTitleFailed'", TextView.class);
        target.mTxtQuaMsg = Utils.findRequiredViewAsType(source, R.id.txt_qua_msg, "field 'mTxtQuaMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_submit, "field 'mTxtSubmit' and method 'submitClick'");
        target.mTxtSubmit = Utils.castView(view, R.id.txt_submit, "field 'mTxtSubmit'", CheckedTextView.class);
        view2131755316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });

        // The strings come from the source view's context, so they match the resources the views
        // were inflated with.
        Context context = source.getContext();
        Resources resource = context.getResources();
        target.mProtocolMsg = resource.getString(R.string.qualification_protocol_msg);
        target.mProtocol = resource.getString(R.string.qualification_protocol);
    }

    @CallSuper
    @Override
    public void unbind() {
        QualificationActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first, then each stored view loses its click listener so it no longer
        // refers back to the activity.
        target.mTxtUserProtocol = null;
        target.mGroupCardFront = null;
        target.mGroupCardBack = null;
        target.mGroupCardFull = null;
        target.mTxtTitle = null;
        target.mTxtTitleFailed = null;
        target.mTxtQuaMsg = null;
        target.mTxtSubmit = null;
        view2131755434.setOnClickListener(null);
        view2131755434 = null;
        view2131755431.setOnClickListener(null);
        view2131755431 = null;
        view2131755432.setOnClickListener(null);
        view2131755432 = null;
        view2131755433.setOnClickListener(null);
        view2131755433 = null;
        view2131755316.setOnClickListener(null);
        view2131755316 = null;
    }

}
