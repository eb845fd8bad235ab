/*
 * Attaches the fragment's views, string resources and click handlers in the way ButterKnife
 * bindings do. The constructor finds each required view under the given root, casts it and stores
 * it on the fragment. It also gives the clickable views debouncing listeners that call the
 * fragment's @OnClick methods. Those views are kept here so unbind can detach their listeners.
 * unbind clears the fragment's view fields and the listeners, and it can succeed only once.
 */
package com.bradatra.module.main.fragment;

import android.content.Context;
import android.content.res.Resources;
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
import com.bradatra.widget.MyLetterListView;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value marks the binding as already released.
   */
  private ContactsFragment target;

  private View view2131755716;

  private View view2131755445;

  private View view2131755447;

  private View view2131755444;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
    target.mEditSearchContract = Utils.findRequiredViewAsType(source, R.id.edit_search_contract, "field 'mEditSearchContract'", EditText.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.view_letter, "field 'mLetterListView'", MyLetterListView.class);
    target.mTxtChooseLerrer = Utils.findRequiredViewAsType(source, R.id.txt_choose_lerrer, "field 'mTxtChooseLerrer'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTxtEmptyMsg = Utils.findRequiredViewAsType(source, R.id.txt_empty_msg, "field 'mTxtEmptyMsg'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.txt_open_promission, "field 'mTxtOpenPromission' and method 'openPromissionClick'");
    target.mTxtOpenPromission = Utils.castView(view, R.id.txt_open_promission, "field 'mTxtOpenPromission'", TextView.class);
    view2131755716 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPromissionClick();
      }
    });
    target.mLlContentEmpty = Utils.findRequiredViewAsType(source, R.id.ll_content_empty, "field 'mLlContentEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bradatra_voip, "field 'mGroupVOIPNum' and method 'onVOIPClick'");
    target.mGroupVOIPNum = view;
    view2131755445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVOIPClick();
      }
    });
    target.mTxtVOIPNum = Utils.findRequiredViewAsType(source, R.id.txt_voip_num, "field 'mTxtVOIPNum'", TextView.class);
    // The rescue and police rows are click targets only, so no field is stored for them.
    view = Utils.findRequiredView(source, R.id.ll_bradatra_rescue_service_num, "method 'onRescueServiceNumClick'");
    view2131755447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescueServiceNumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_police, "method 'onCallPoliceClick'");
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallPoliceClick();
      }
    });

    // Fills the two @BindString fields from the resources of the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCallPoliceNum = res.getString(R.string.call_police_number);
    target.mHstRescueServiceNum = res.getString(R.string.bradatra_rescue_service_num);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are cleared, so the binding is already marked
    // released.
    this.target = null;

    target.mListView = null;
    target.mEditSearchContract = null;
    target.mLetterListView = null;
    target.mTxtChooseLerrer = null;
    target.mImgIcon = null;
    target.mTxtEmptyMsg = null;
    target.mTxtOpenPromission = null;
    target.mLlContentEmpty = null;
    target.mGroupVOIPNum = null;
    target.mTxtVOIPNum = null;

    // Removing the listeners drops their references back to the fragment.
    view2131755716.setOnClickListener(null);
    view2131755716 = null;
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131755447.setOnClickListener(null);
    view2131755447 = null;
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
  }
}
