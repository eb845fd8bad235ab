/*
 * Fills and clears the activity's two view fields. The constructor looks up the edit box and the
 * counter under a root view, by default the window's decor view, and assigns them straight to the
 * activity's package-visible fields. unbind sets both fields back to null.
 */
package com.bradatra.module.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class UpdateNickNameSignatureActivity_ViewBinding implements Unbinder {
  private UpdateNickNameSignatureActivity target;

  @UiThread
  public UpdateNickNameSignatureActivity_ViewBinding(UpdateNickNameSignatureActivity target) {
    // Using the decor view as the root means the lookup covers the whole window, so this has to
    // run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickNameSignatureActivity_ViewBinding(UpdateNickNameSignatureActivity target,
      View source) {
    this.target = target;

    // The lookup fails when the view is missing or has another type, and the error message names
    // the field.
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mTxtCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickNameSignatureActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditContent = null;
    target.mTxtCount = null;
  }
}
