/*
 * Wires an UpdateGroupNameActivity to its layout. The constructor finds the group-name edit field
 * and the update-name text view, stores them in the activity's fields, and sends clicks on the
 * text view to okClick through a debouncing listener. unbind undoes this and can run only once per
 * binding.
 */
package com.bradatra.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.widget.ClearEditText;

public class UpdateGroupNameActivity_ViewBinding implements Unbinder {
    private UpdateGroupNameActivity target;
    private View view2131755498;

    @UiThread
    public UpdateGroupNameActivity_ViewBinding(UpdateGroupNameActivity target) {
        // With no source given, views are searched from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateGroupNameActivity_ViewBinding(final UpdateGroupNameActivity target, View source) {
        this.target = target;

        View view;
        target.mEditGroupName = Utils.findRequiredViewAsType(source, R.id.edit_group_name, "field 'mEditGroupName'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.txt_update_name, "field 'mTxtUpdateNote' and method 'okClick'");
        target.mTxtUpdateNote = Utils.castView(view, R.id.txt_update_name, "field 'mTxtUpdateNote'", TextView.class);
        // The clickable view is kept so unbind can detach its listener later.
        view2131755498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateGroupNameActivity target = this.target;
        // A second unbind fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditGroupName = null;
        target.mTxtUpdateNote = null;

        view2131755498.setOnClickListener(null);
        view2131755498 = null;
    }
}
