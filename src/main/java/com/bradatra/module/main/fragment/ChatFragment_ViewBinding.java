/*
 * Connects a ChatFragment to its layout. ll_top_bar is stored in the fragment, while fl_my_friends
 * and img_action_opt get debounced click listeners that call muFriendClick and actionOptClcik.
 * Those two views are kept here only so that unbind can remove their listeners. unbind clears the
 * field and the listeners once; calling it again throws IllegalStateException.
 */
package com.bradatra.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View myFriendsView;

  private View actionOptView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    // No fragment field exists for this view, so it is looked up untyped and used only for its
    // click handler.
    view = Utils.findRequiredView(source, R.id.fl_my_friends, "method 'muFriendClick'");
    myFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.muFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_action_opt, "method 'actionOptClcik'");
    actionOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOptClcik();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTopBar = null;

    myFriendsView.setOnClickListener(null);
    myFriendsView = null;
    actionOptView.setOnClickListener(null);
    actionOptView = null;
  }
}
