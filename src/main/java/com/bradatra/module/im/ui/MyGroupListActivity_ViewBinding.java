/*
 * Binds the list and empty-label views of MyGroupListActivity's layout into its fields, throwing
 * if either is missing or mistyped. unbind nulls both fields and throws if called again.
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

public class MyGroupListActivity_ViewBinding implements Unbinder {
  private MyGroupListActivity target;

  @UiThread
  public MyGroupListActivity_ViewBinding(MyGroupListActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupListActivity_ViewBinding(MyGroupListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupListActivity target = this.target;
    // Once target is null, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTxtEmpty = null;
  }
}
