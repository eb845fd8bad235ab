/*
 * Wires a CallLogFragment to its inflated layout. The constructor looks up each required view
 * under source, stores it in the fragment's fields, and attaches click and long-click listeners
 * that call the fragment's handler methods. Four of those views are also kept in this binding so
 * that unbind can detach their listeners after the fragment's fields are cleared. unbind is meant
 * to run once, on teardown; a second call throws.
 */
package com.bradatra.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.widget.CallKeyBoardLayout;

public class CallLogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as released.
   */
  private CallLogFragment target;

  /**
   * Views that carry listeners are kept here so unbind can remove those listeners;
   * img_delete_number is stored only here, since the fragment has no field for it.
   */
  private View keyboardHiddenView;

  private View keyboardShowView;

  private View openPromissionView;

  private View deleteNumberView;

  @UiThread
  public CallLogFragment_ViewBinding(final CallLogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // description only appears in that error message.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
    target.mTxtNumberResult = Utils.findRequiredViewAsType(source, R.id.txt_number_result, "field 'mTxtNumberResult'", EditText.class);
    target.mGroupKeyBoard = Utils.findRequiredViewAsType(source, R.id.group_key_board, "field 'mGroupKeyBoard'", CallKeyBoardLayout.class);
    // The view is fetched untyped first because it serves both a field and a click method;
    // castView then checks its type before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.img_keyboard_hidden, "field 'mImgKeyboardHidden' and method 'hiddenKeyBoardClick'");
    target.mImgKeyboardHidden = Utils.castView(view, R.id.img_keyboard_hidden, "field 'mImgKeyboardHidden'", ImageView.class);
    keyboardHiddenView = view;
    // The anonymous listener captures target, so this view holds a reference to the fragment until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hiddenKeyBoardClick();
      }
    });
    target.mLlKeyboardContain = Utils.findRequiredViewAsType(source, R.id.ll_keyboard_contain, "field 'mLlKeyboardContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_keyboard_show, "field 'mImgKeyboardShow' and method 'showKeyBoardClick'");
    target.mImgKeyboardShow = Utils.castView(view, R.id.img_keyboard_show, "field 'mImgKeyboardShow'", ImageView.class);
    keyboardShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeyBoardClick();
      }
    });
    target.mRlInputNumber = Utils.findRequiredViewAsType(source, R.id.rl_input_number, "field 'mRlInputNumber'", LinearLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mLlContentEmpty = Utils.findRequiredViewAsType(source, R.id.ll_content_empty, "field 'mLlContentEmpty'", LinearLayout.class);
    target.mTxtEmptyMsg = Utils.findRequiredViewAsType(source, R.id.txt_empty_msg, "field 'mTxtEmptyMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_open_promission, "field 'mTxtOpenPromission' and method 'openPromissionClick'");
    target.mTxtOpenPromission = Utils.castView(view, R.id.txt_open_promission, "field 'mTxtOpenPromission'", TextView.class);
    openPromissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPromissionClick();
      }
    });
    target.mBtnCallNumber = Utils.findRequiredViewAsType(source, R.id.btn_call_number, "field 'mBtnCallNumber'", ImageView.class);
    // This view only carries handlers, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.img_delete_number, "method 'deleteNumberClick' and method 'deleteAllNumberClick'");
    deleteNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteNumberClick();
      }
    });
    // The returned boolean tells Android whether the long press was consumed; when
    // deleteAllNumberClick returns true, the plain click is not also delivered on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteAllNumberClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallLogFragment target = this.target;
    // Guards against a double unbind; this.target is nulled before the fields are cleared, so the
    // binding counts as released from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTxtNumberResult = null;
    target.mGroupKeyBoard = null;
    target.mImgKeyboardHidden = null;
    target.mLlKeyboardContain = null;
    target.mImgKeyboardShow = null;
    target.mRlInputNumber = null;
    target.mImgIcon = null;
    target.mLlContentEmpty = null;
    target.mTxtEmptyMsg = null;
    target.mTxtOpenPromission = null;
    target.mBtnCallNumber = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer reference it.
    keyboardHiddenView.setOnClickListener(null);
    keyboardHiddenView = null;
    keyboardShowView.setOnClickListener(null);
    keyboardShowView = null;
    openPromissionView.setOnClickListener(null);
    openPromissionView = null;
    deleteNumberView.setOnClickListener(null);
    // Both listeners are cleared here because this is the only view with a long-click handler.
    deleteNumberView.setOnLongClickListener(null);
    deleteNumberView = null;
  }
}
