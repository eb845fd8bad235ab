/*
 * Connects a UserDetailActivity to its layout. The constructor finds each required view by id,
 * writes it into the activity's fields, and attaches debouncing click listeners that call
 * onStartChatClick and onAddFriendClick. Those two views are also kept in fields so unbind can
 * detach their listeners. unbind nulls every bound field and allows only one call per binding.
 */
package com.bradatra.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
    private UserDetailActivity target;
    private View view2131755507;
    private View view2131755508;

    @UiThread
    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        // Uses the decor view as the search root, so setContentView must run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
        // view has another type.
        target.mUserPortrait = Utils.findRequiredViewAsType(source, R.id.ac_iv_user_portrait, "field 'mUserPortrait'", ImageView.class);
        target.mBtnUnfriend = Utils.findRequiredViewAsType(source, R.id.btn_unfriend, "field 'mBtnUnfriend'", Button.class);
        // The start-chat and add-friend views go through findRequiredView and then castView,
        // because the raw view is also needed to attach the listener.
        view = Utils.findRequiredView(source, R.id.btn_start_chat, "field 'mBtnStartChat' and method 'onStartChatClick'");
        target.mBtnStartChat = Utils.castView(view, R.id.btn_start_chat, "field 'mBtnStartChat'", Button.class);
        view2131755507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartChatClick();
            }
        });
        target.mTxtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'mTxtNote'", TextView.class);
        target.mTxtCurrLevel = Utils.findRequiredViewAsType(source, R.id.txt_curr_level, "field 'mTxtCurrLevel'", TextView.class);
        target.mTxtSignature = Utils.findRequiredViewAsType(source, R.id.txt_signature, "field 'mTxtSignature'", TextView.class);
        target.mTxtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtNickName'", TextView.class);
        target.mTxtUpdateNote = Utils.findRequiredViewAsType(source, R.id.txt_update_note, "field 'mTxtUpdateNote'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_friend, "field 'mBtnAddFriend' and method 'onAddFriendClick'");
        // mBtnAddFriend is cast to TextView, which matches its field type in the activity.
        target.mBtnAddFriend = Utils.castView(view, R.id.btn_add_friend, "field 'mBtnAddFriend'", TextView.class);
        view2131755508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFriendClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity target = this.target;
        // A null target marks a binding that is already unbound, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserPortrait = null;
        target.mBtnUnfriend = null;
        target.mBtnStartChat = null;
        target.mTxtNote = null;
        target.mTxtCurrLevel = null;
        target.mTxtSignature = null;
        target.mTxtNickName = null;
        target.mTxtUpdateNote = null;
        target.mBtnAddFriend = null;

        // The listeners are removed so these views no longer call into the activity.
        view2131755507.setOnClickListener(null);
        view2131755507 = null;
        view2131755508.setOnClickListener(null);
        view2131755508 = null;
    }
}
