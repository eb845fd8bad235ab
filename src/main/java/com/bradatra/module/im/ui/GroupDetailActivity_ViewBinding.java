/*
 * Connects the views of a group-detail layout to fields of a GroupDetailActivity and routes taps
 * on seven of those views to its handler methods. The two-argument constructor looks each view up
 * by resource id inside a source view, throws when a required view is missing or of the wrong
 * type, keeps every clickable view in a view… field and gives it a debounced click listener.
 * unbind reverses all of this: it nulls the activity's fields, detaches each listener, and works
 * only once per binding object.
 */
package com.bradatra.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.bradatra.R;
import com.bradatra.widget.DemoGridView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is what marks the binding as already
   * cleared.
   */
  private GroupDetailActivity target;

  /**
   * Each view… field holds one view that got a click listener, so unbind can detach that listener
   * later. There are seven, one per handler method wired in the constructor.
   */
  private View view2131231079;

  private View view2131231098;

  private View view2131231097;

  private View view2131231053;

  private View view2131231054;

  private View view2131231056;

  private View view2131231052;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Binds against the window's decor view, so every lookup searches the whole content set by
    // setContentView. It must therefore run after the layout is set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click method. The view is found once, cast
    // into the field, kept in its view… field, then given its listener.
    View view;
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", DemoGridView.class);
    view = Utils.findRequiredView(source, R.id.group_member_size, "field 'mGroupMemberSize' and method 'seeAllMemberClick'");
    target.mGroupMemberSize = Utils.castView(view, R.id.group_member_size, "field 'mGroupMemberSize'", TextView.class);
    view2131231079 = view;
    // A DebouncingOnClickListener ignores a tap that follows another before the main thread has
    // re-enabled clicks, so one quick double tap runs seemingly one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllMemberClick();
      }
    });
    target.mGroupHeader = Utils.findRequiredViewAsType(source, R.id.group_header, "field 'mGroupHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_port, "field 'mLlGroupPort' and method 'updateGroupAvatarClick'");
    target.mLlGroupPort = Utils.castView(view, R.id.ll_group_port, "field 'mLlGroupPort'", LinearLayout.class);
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateGroupAvatarClick();
      }
    });
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_name, "field 'mLlGroupName' and method 'updateGroupNameClick'");
    target.mLlGroupName = Utils.castView(view, R.id.ll_group_name, "field 'mLlGroupName'", LinearLayout.class);
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateGroupNameClick();
      }
    });
    target.mAcLlGroupAnnouncementDivider = Utils.findRequiredViewAsType(source, R.id.ac_ll_group_announcement_divider, "field 'mAcLlGroupAnnouncementDivider'", LinearLayout.class);
    target.mSwGroupNotfaction = Utils.findRequiredViewAsType(source, R.id.sw_group_notfaction, "field 'mSwGroupNotfaction'", SwitchView.class);
    target.mSwGroupTop = Utils.findRequiredViewAsType(source, R.id.sw_group_top, "field 'mSwGroupTop'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.group_clean, "field 'mGroupClean' and method 'clearGroupMes'");
    target.mGroupClean = Utils.castView(view, R.id.group_clean, "field 'mGroupClean'", LinearLayout.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearGroupMes();
      }
    });
    target.mGroupDisplaynameText = Utils.findRequiredViewAsType(source, R.id.group_displayname_text, "field 'mGroupDisplaynameText'", TextView.class);
    target.mGroupDisplayname = Utils.findRequiredViewAsType(source, R.id.group_displayname, "field 'mGroupDisplayname'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.group_quit, "field 'mGroupQuit' and method 'quitGroupClick'");
    target.mGroupQuit = Utils.castView(view, R.id.group_quit, "field 'mGroupQuit'", Button.class);
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quitGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_dismiss, "field 'mGroupDismiss' and method 'dismissGroupClick'");
    target.mGroupDismiss = Utils.castView(view, R.id.group_dismiss, "field 'mGroupDismiss'", Button.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissGroupClick();
      }
    });
    // group_announcement binds only a method and no field. Only its listener reference is kept,
    // and unbind has no activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.group_announcement, "method 'onGroupAnnoucementClick'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupAnnoucementClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second unbind on the same binding lands here and throws, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later call fails even if something below throws
    // part way.
    this.target = null;

    target.mGridview = null;
    target.mGroupMemberSize = null;
    target.mGroupHeader = null;
    target.mLlGroupPort = null;
    target.mGroupName = null;
    target.mLlGroupName = null;
    target.mAcLlGroupAnnouncementDivider = null;
    target.mSwGroupNotfaction = null;
    target.mSwGroupTop = null;
    target.mGroupClean = null;
    target.mGroupDisplaynameText = null;
    target.mGroupDisplayname = null;
    target.mGroupQuit = null;
    target.mGroupDismiss = null;

    // Removing each listener stops the views from holding the anonymous listeners, which in turn
    // capture the activity.
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
  }
}
