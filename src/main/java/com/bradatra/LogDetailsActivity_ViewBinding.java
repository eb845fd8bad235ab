/*
 * Looks up the log TextView in a view tree and assigns it to the activity's field, then clears
 * that field again on unbind.
 */
package com.bradatra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LogDetailsActivity_ViewBinding implements Unbinder {
	private LogDetailsActivity target;

	@UiThread
	public LogDetailsActivity_ViewBinding(LogDetailsActivity target) {
		// Searches from the window's decor view, so the activity's layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LogDetailsActivity_ViewBinding(LogDetailsActivity target, View source) {
		this.target = target;

		// Throws if the id is missing from the tree or the view is not a TextView.
		target.mTxtLogDetailss = Utils.findRequiredViewAsType(source, R.id.txt_log_detailss, "field 'mTxtLogDetailss'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LogDetailsActivity target = this.target;
		// Unbinding works once; a second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTxtLogDetailss = null;
	}
}
