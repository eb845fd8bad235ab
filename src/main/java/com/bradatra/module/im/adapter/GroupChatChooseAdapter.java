/*
 * Holds the avatars of friends picked for a group chat, each drawn by GroupChatChooseViewHolder.
 * addOrRemove follows a friend's checked flag: checked friends are appended, and unchecked ones
 * are removed by uid. getAll hands back the adapter's data list.
 */
package com.bradatra.module.im.adapter;

import android.content.Context;
import android.view.View;

import com.bradatra.R;
import com.bradatra.im.db.FriendInfo;
import com.rennolix.library.adapter.SingleTypeAdapter;

import java.util.List;

/**
 * 群聊头像适配器
 */
public class GroupChatChooseAdapter extends SingleTypeAdapter<FriendInfo, GroupChatChooseViewHolder> {

    public GroupChatChooseAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_group_chat_choose;
    }

    @Override
    protected GroupChatChooseViewHolder newViewHolder(View view) {
        return new GroupChatChooseViewHolder(view, mContext);
    }


    public void checked(FriendInfo friendInfo) {
        List<FriendInfo> datas = getDatas();
        for (FriendInfo mFriendInfo : datas) {
            if (mFriendInfo.getUid() == friendInfo.getUid()) {
                friendInfo.isChecked();
            }
        }
    }

    public void addOrRemove(FriendInfo friendInfo){
        List<FriendInfo> datas = getDatas();
        // An unchecked friend is removed by uid, first match only, and the break stops iteration
        // right after the list changes.
        if (!friendInfo.isChecked()) {//移除
            for (FriendInfo mFriendInfo : datas) {
                if (mFriendInfo.getUid() == friendInfo.getUid()) {
                    datas.remove(mFriendInfo);
                    break;
                }
            }
        } else {
            // Appends at the end with no uid check, so adding a friend who is already present
            // gives a second avatar.
            datas.add(datas.size(), friendInfo);
        }
        notifyDataSetChanged();
    }

    public List<FriendInfo> getAll() {
        return getDatas();
    }
}
