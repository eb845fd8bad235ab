/*
 * Binds six views of the friend-list layout into MyFriendListActivity's fields by id and type,
 * throwing if any is missing or mistyped. unbind nulls those fields and throws on a second call.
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

public class MyFriendListActivity_ViewBinding implements Unbinder {
  private MyFriendListActivity target;

  @UiThread
  public MyFriendListActivity_ViewBinding(MyFriendListActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendListActivity_ViewBinding(MyFriendListActivity target, View source) {
    this.target = target;

    // android.R.id.list is the platform id, so the layout must use it for the list.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
    target.mTxtLetter = Utils.findRequiredViewAsType(source, R.id.txt_letter, "field 'mTxtLetter'", TextView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.view_letter, "field 'mLetterListView'", MyLetterListView.class);
    target.mTxtChooseLerrer = Utils.findRequiredViewAsType(source, R.id.txt_choose_lerrer, "field 'mTxtChooseLerrer'", TextView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mTxtEmpty'", TextView.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.edit_search_contract, "field 'mClearEditText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendListActivity target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTxtLetter = null;
    target.mLetterListView = null;
    target.mTxtChooseLerrer = null;
    target.mTxtEmpty = null;
    target.mClearEditText = null;
  }
}
