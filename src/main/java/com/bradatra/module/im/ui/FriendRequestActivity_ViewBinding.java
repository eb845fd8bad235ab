/*
 * Fills the activity's view fields with views looked up by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches the given source. Each findRequiredViewAsType call fails when the id is missing or the
 * view has another type, so every listed view must exist in the layout. unbind may run once per
 * binding.
 */
package com.bradatra.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.widget.ClearEditText;

@SuppressWarnings("ALL")
public class FriendRequestActivity_ViewBinding implements Unbinder {
    private FriendRequestActivity target;

    @UiThread
    public FriendRequestActivity_ViewBinding(FriendRequestActivity target) {
        // The decor view holds the whole window, so every id set by setContentView can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendRequestActivity_ViewBinding(FriendRequestActivity target, View source) {
        this.target = target;

        target.mAcIvUserPortrait = Utils.findRequiredViewAsType(source, R.id.ac_iv_user_portrait, "field 'mAcIvUserPortrait'", ImageView.class);
        target.mTxtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'mTxtNote'", TextView.class);
        target.mTxtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtNickName'", TextView.class);
        target.mGroupInfo = Utils.findRequiredViewAsType(source, R.id.group_info, "field 'mGroupInfo'", LinearLayout.class);
        target.mEditRequestMsg = Utils.findRequiredViewAsType(source, R.id.edit_request_msg, "field 'mEditRequestMsg'", ClearEditText.class);
        target.mEditNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'mEditNote'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendRequestActivity target = this.target;
        // A second unbind finds target already null and throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first drops this binding's hold on the activity.
        this.target = null;

        // Nulling each field lets the views be freed even while the activity object is still
        // referenced.
        target.mAcIvUserPortrait = null;
        target.mTxtNote = null;
        target.mTxtNickName = null;
        target.mGroupInfo = null;
        target.mEditRequestMsg = null;
        target.mEditNote = null;
    }
}
