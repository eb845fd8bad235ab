/*
 * Sets ModemLogApiActivity's single text view from the activity's layout and clears it again in
 * unbind. There is no listener to detach.
 */
package com.bradatra.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class ModemLogApiActivity_ViewBinding implements Unbinder {
  private ModemLogApiActivity target;

  @UiThread
  public ModemLogApiActivity_ViewBinding(ModemLogApiActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModemLogApiActivity_ViewBinding(ModemLogApiActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if txt_log_text is missing or is not a TextView.
    target.mTxtLogText = Utils.findRequiredViewAsType(source, R.id.txt_log_text, "field 'mTxtLogText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModemLogApiActivity target = this.target;
    // Since target is cleared just below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtLogText = null;
  }
}
