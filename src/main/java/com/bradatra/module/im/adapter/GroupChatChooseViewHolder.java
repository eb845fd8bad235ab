/*
 * Binds one picked friend in the group chat chooser by loading their avatar into the row's image
 * view with the shared circular avatar options. No other part of the row is set, and no click
 * handling is added.
 */
package com.bradatra.module.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bradatra.R;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.image.ImageLoder;
import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;

public class GroupChatChooseViewHolder extends SingleTypeViewHolder<FriendInfo> {

    public GroupChatChooseViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void setUpView(FriendInfo model, int position, SingleTypeAdapter adapter) {
        ImageView imageView = getView(R.id.img_avatar);
        ImageLoder.getInstance().loadImage(imageView, model.getAvatar(), ImageLoder.getInstance().getCircleAvatarOptions());
    }
}
