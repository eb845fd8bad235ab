/*
 * Sets PwdCheckActivity's annotated view fields and its start-test click handler from views in the
 * activity's layout, and unbind reverses both. The lookups need the content view to be set
 * already, which is why ButterKnife.bind is called after setContentView in onCreate.
 */
package com.bradatra.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class PwdCheckActivity_ViewBinding implements Unbinder {
  private PwdCheckActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View startTestView;

  @UiThread
  public PwdCheckActivity_ViewBinding(PwdCheckActivity target) {
    // Searches the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdCheckActivity_ViewBinding(final PwdCheckActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.mEditIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'mEditIdCard'", EditText.class);
    // A single lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_start_test, "field 'mBtnStartTest' and method 'startTestClick'");
    target.mBtnStartTest = Utils.castView(view, R.id.btn_start_test, "field 'mBtnStartTest'", Button.class);
    startTestView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap runs startTestClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startTestClick();
      }
    });
    target.mTxtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'mTxtResult'", TextView.class);
    target.mCbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'mCbLogin'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdCheckActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call is detected and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditIdCard = null;
    target.mBtnStartTest = null;
    target.mTxtResult = null;
    target.mCbLogin = null;

    // Removing the listener stops the button from holding a reference to the activity.
    startTestView.setOnClickListener(null);
    startTestView = null;
  }
}
