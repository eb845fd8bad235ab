/*
 * Connects a MyFragment instance to the views of its inflated layout. The constructor looks up
 * each required view by id, stores ten of them in the fragment's fields and attaches debounced
 * click listeners that call fragment methods. Each clickable view is also kept in this object's
 * own fields so that unbind can later detach every listener and clear the fragment's view fields.
 * The constructor runs on the UI thread once the layout exists, and unbind works once; a second
 * call throws.
 */
package com.bradatra.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

/**
 * Implements Unbinder, whose single unbind method undoes everything the constructor set up.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null and uses that null to detect bindings that
     * were already cleared.
     */
    private MyFragment target;

    /**
     * Each of these eleven fields keeps one view that got a click listener in the constructor, so
     * unbind can set that listener back to null.
     */
    private View view2131230800;
    private View view2131230917;
    private View view2131230932;
    private View view2131231123;
    private View view2131231107;
    private View view2131231128;
    private View view2131231117;
    private View view2131231118;
    private View view2131231115;
    private View view2131231116;
    private View view2131231127;

    /**
     * source is the root view to search; every lookup below is required, so a missing id or a view
     * of the wrong class throws rather than leaving a field null.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view before it is copied into its own field.
        View view;
        // The quoted text names the field and appears only in the exception message when the
        // lookup fails.
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
        target.mTxtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtNickname'", TextView.class);
        target.mTxtUserLevel = Utils.findRequiredViewAsType(source, R.id.txt_user_level, "field 'mTxtUserLevel'", TextView.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
        target.mTxtLeftFlow = Utils.findRequiredViewAsType(source, R.id.txt_left_flow, "field 'mTxtLeftFlow'", TextView.class);
        target.mCbUserChecked = Utils.findRequiredViewAsType(source, R.id.cb_user_checked, "field 'mCbUserChecked'", CheckBox.class);
        target.mTxtMyShell = Utils.findRequiredViewAsType(source, R.id.txt_my_shell, "field 'mTxtMyShell'", TextView.class);
        // ll_hyj is both a field and a click target, so it is fetched once as a plain View, cast
        // for the field, and the same object is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_hyj, "field 'mLlHyj' and method 'onHyjfishCheckinClick'");
        target.mLlHyj = Utils.castView(view, R.id.ll_hyj, "field 'mLlHyj'", LinearLayout.class);
        view2131230800 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the current
        // one has been processed, so a rapid double tap calls the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHyjfishCheckinClick();
            }
        });
        target.mImgUnreadCustomService = Utils.findRequiredViewAsType(source, R.id.img_unread_custom_service, "field 'mImgUnreadCustomService'", ImageView.class);
        target.mTxtHyjName = Utils.findRequiredViewAsType(source, R.id.txt_hyj_name, "field 'mTxtHyjName'", TextView.class);
        // This view and every one after it are bound only for clicks; the fragment gets no field
        // for them.
        view = Utils.findRequiredView(source, R.id.txt_see_antenna_status, "method 'seeAntennaStatusClick'");
        view2131231123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeAntennaStatusClick();
            }
        });
        // Both txt_me_top_group and fl_avatar call setUserInfoClick, so tapping either runs the
        // same handler.
        view = Utils.findRequiredView(source, R.id.txt_me_top_group, "method 'setUserInfoClick'");
        view2131231107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setUserInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_avatar, "method 'setUserInfoClick'");
        view2131230932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setUserInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_left_flow, "method 'checkLeftFlowClick'");
        view2131230917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkLeftFlowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_setting, "method 'settingClick'");
        view2131231128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_feed_back, "method 'onFeedbackClick'");
        view2131231117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedbackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_freezer, "method 'freezerClick'");
        view2131231118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.freezerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_loan, "method 'loanClick'");
        view2131231115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_level, "method 'myLevelClick'");
        view2131231116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myLevelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_shell, "method 'myShellClick'");
        view2131231127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myShellClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the fragment's fields can still be cleared after this.target
        // is nulled.
        MyFragment target = this.target;
        // A second unbind finds target already null and fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgAvatar = null;
        target.mTxtNickname = null;
        target.mTxtUserLevel = null;
        target.mTxtPhone = null;
        target.mTxtLeftFlow = null;
        target.mCbUserChecked = null;
        target.mTxtMyShell = null;
        target.mLlHyj = null;
        target.mImgUnreadCustomService = null;
        target.mTxtHyjName = null;

        // Each listener captures the fragment, so setting it to null stops these views from
        // referencing the fragment after unbind.
        view2131230800.setOnClickListener(null);
        view2131230800 = null;
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231107.setOnClickListener(null);
        view2131231107 = null;
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
        view2131230917.setOnClickListener(null);
        view2131230917 = null;
        view2131231128.setOnClickListener(null);
        view2131231128 = null;
        view2131231117.setOnClickListener(null);
        view2131231117 = null;
        view2131231118.setOnClickListener(null);
        view2131231118 = null;
        view2131231115.setOnClickListener(null);
        view2131231115 = null;
        view2131231116.setOnClickListener(null);
        view2131231116 = null;
        view2131231127.setOnClickListener(null);
        view2131231127 = null;
    }
}
