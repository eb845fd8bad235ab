/*
 * Connects the activity's six view fields to views in a layout. The one-argument constructor
 * searches the window's decor view. Each lookup is required, so a missing id or a view of another
 * type fails at once with the field name in the message. unbind reverses this by nulling every
 * field and the stored target, and a second unbind throws because the target is already gone.
 */
package com.bradatra.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.widget.ClearEditText;
import com.bradatra.widget.MyLetterListView;

public class AllGroupMemberActivity_ViewBinding implements Unbinder {
  private AllGroupMemberActivity target;

  @UiThread
  public AllGroupMemberActivity_ViewBinding(AllGroupMemberActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGroupMemberActivity_ViewBinding(AllGroupMemberActivity target, View source) {
    this.target = target;

    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearEditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
    target.mTxtLetter = Utils.findRequiredViewAsType(source, R.id.txt_letter, "field 'mTxtLetter'", TextView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.view_letter, "field 'mLetterListView'", MyLetterListView.class);
    target.mTxtChooseLerrer = Utils.findRequiredViewAsType(source, R.id.txt_choose_lerrer, "field 'mTxtChooseLerrer'", TextView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGroupMemberActivity target = this.target;
    // The target is cleared just below, before the fields, so this check passes only on the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mListView = null;
    target.mTxtLetter = null;
    target.mLetterListView = null;
    target.mTxtChooseLerrer = null;
    target.mTxtEmpty = null;
  }
}
