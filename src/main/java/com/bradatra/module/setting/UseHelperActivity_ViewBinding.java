/*
 * Binds the software radio button and the tab group of UseHelperActivity into its fields, looking
 * them up in the decor view or a given root; unbind clears both and the binding's own target. Both
 * views are required, so a missing id or wrong type throws at bind time, even in the single-list
 * mode where the group is later hidden.
 */
package com.bradatra.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class UseHelperActivity_ViewBinding implements Unbinder {
  private UseHelperActivity target;

  @UiThread
  public UseHelperActivity_ViewBinding(UseHelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseHelperActivity_ViewBinding(UseHelperActivity target, View source) {
    this.target = target;

    target.mRbtnHelperSoftware = Utils.findRequiredViewAsType(source, R.id.rbtn_helper_software, "field 'mRbtnHelperSoftware'", RadioButton.class);
    target.mRgHelperTab = Utils.findRequiredViewAsType(source, R.id.rg_helper_tab, "field 'mRgHelperTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseHelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbtnHelperSoftware = null;
    target.mRgHelperTab = null;
  }
}
