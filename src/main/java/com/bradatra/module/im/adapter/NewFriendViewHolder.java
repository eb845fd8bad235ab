/*
 * Binds one new-friend record: its avatar, its nickname, and one control chosen from isMobile,
 * type and state. The add and accept buttons both post an AcceptFriendEvent carrying the record on
 * the shared event bus. Tapping the row opens the user detail screen for the sender.
 */
package com.bradatra.module.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.entites.NewFriendInfo;
import com.bradatra.event.AcceptFriendEvent;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.im.ui.UserDetailActivity;
import com.lib.utils.event.BusProvider;
import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;

public class NewFriendViewHolder extends SingleTypeViewHolder<NewFriendInfo> {

    public NewFriendViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void setUpView(final NewFriendInfo model, int position, SingleTypeAdapter adapter) {
        ImageView imageView = getView(R.id.img_avatar);
        ImageLoder.getInstance().loadImage(imageView, model.getAvatar(), ImageLoder.getInstance().getCircleAvatarOptions());

        setText(R.id.txt_nickname, model.getNickname());

        Button btnAdd = getView(R.id.btn_add);
        TextView btnAccept = getView(R.id.btn_accept);
        TextView txtFriendTogether = getView(R.id.txt_friend_together);

        // Mobile contacts show only the add button; other records hide both buttons, and the type
        // and state checks below pick what shows.
        if (model.isMobile()) {
            btnAdd.setVisibility(View.VISIBLE);
            btnAccept.setVisibility(View.GONE);
            txtFriendTogether.setVisibility(View.GONE);
        } else {//申请
            btnAdd.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
            String state;
            // Type 0: state 0 shows "待同意", any other state shows "已添加". Type 1: state 0 shows the
            // accept button, otherwise "已添加". Any other type hides both buttons and leaves the
            // text view with whatever visibility and text it had before.
            if (model.getType() == 0) {
                txtFriendTogether.setVisibility(View.VISIBLE);
                state = model.getState() == 0 ? "待同意" : "已添加";
                txtFriendTogether.setText(state);
            } else if (model.getType() == 1) {
                if (model.getState() == 0) {
                    btnAccept.setVisibility(View.VISIBLE);
                    txtFriendTogether.setVisibility(View.GONE);
                } else {
                    txtFriendTogether.setVisibility(View.VISIBLE);
                    state = "已添加";
                    txtFriendTogether.setText(state);
                }
            }
        }

        // Listeners are set again on every bind so they hold the current record, which is why
        // model is final. Both post the same event type, so a receiver can tell add from accept
        // only through the record's fields.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getInstance().post(new AcceptFriendEvent(model));
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getInstance().post(new AcceptFriendEvent(model));
            }
        });
    }

    @Override
    protected void onItemClick(NewFriendInfo model) {
        // Passes the sender id, true and the record itself to the detail screen.
        UserDetailActivity.launch(mContext, model.getFromid(), true, model);
    }

    @Override
    protected boolean isItemClickEnable() {
        return true;
    }
}
