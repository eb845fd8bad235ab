/*
 * Binds AddressBookFragment's five view fields and its call-divert click handler to a view tree,
 * and undoes that in unbind. The constructor looks each id up in source and fails if the view is
 * absent or of the wrong type. The divert label is also the click target, so its view is kept for
 * unbind.
 */
package com.bradatra.module.voip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  private View txtCallDivertView;

  @UiThread
  public AddressBookFragment_ViewBinding(final AddressBookFragment target, View source) {
    this.target = target;

    View view;
    target.mBtnCallRecords = Utils.findRequiredViewAsType(source, R.id.btn_call_records, "field 'mBtnCallRecords'", CheckedTextView.class);
    target.mBtnContacts = Utils.findRequiredViewAsType(source, R.id.btn_contacts, "field 'mBtnContacts'", CheckedTextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.txt_call_divert, "field 'mTxtCallDivert' and method 'onChangeCallDivertClick'");
    target.mTxtCallDivert = Utils.castView(view, R.id.txt_call_divert, "field 'mTxtCallDivert'", TextView.class);
    txtCallDivertView = view;
    // Debounced listener that passes each accepted click on to onChangeCallDivertClick on the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCallDivertClick();
      }
    });
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookFragment target = this.target;
    // unbind may run only once; a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCallRecords = null;
    target.mBtnContacts = null;
    target.mViewpager = null;
    target.mTxtCallDivert = null;
    target.mLlTab = null;

    // Removes the listener so the view no longer refers to the fragment.
    txtCallDivertView.setOnClickListener(null);
    txtCallDivertView = null;
  }
}
