/*
 * Holds new-friend records, each drawn by NewFriendViewHolder, and updates them after user
 * actions. optAction marks a record as added and redraws only that row. remove deletes a record by
 * sender id and redraws the whole list.
 */
package com.bradatra.module.im.adapter;

import android.content.Context;
import android.view.View;

import com.bradatra.R;
import com.bradatra.entites.NewFriendInfo;
import com.rennolix.library.adapter.SingleTypeAdapter;

import java.util.List;

/**
 * 新的朋友适配器
 */
public class NewFriendAdapter extends SingleTypeAdapter<NewFriendInfo, NewFriendViewHolder> {

    public NewFriendAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_new_friends;
    }

    @Override
    protected NewFriendViewHolder newViewHolder(View view) {
        return new NewFriendViewHolder(view, mContext);
    }

    /**
     * 已同意
     */
    public void optAction(NewFriendInfo newFriendInfo) {
        List<NewFriendInfo> datas = getDatas();
        // If no record matches, index stays 0 and row 0 is redrawn unchanged.
        int index = 0;
        for (int i = 0; i < datas.size(); i++) {
            NewFriendInfo friendInfo = datas.get(i);
            if (friendInfo.getFromid() != newFriendInfo.getFromid()) {
                continue;
            }
            // Type becomes 0 when the passed record is mobile and 1 otherwise, and state becomes
            // 1. A non-mobile row then shows the added label for either type.
            friendInfo.setType(newFriendInfo.isMobile() ? 0 : 1);
            friendInfo.setState(1);
            index = i;
            break;
        }
        notifyItemChanged(index);
    }

    /**
     * 移除某条记录
     */
    public void remove(String fromId) {

        List<NewFriendInfo> datas = getDatas();
        for (int i = 0; i < datas.size(); i++) {
            NewFriendInfo friendInfo = datas.get(i);
            // fromId must be numeric text; it is parsed on each pass. The first match is removed
            // by index, and the break stops the loop right after.
            if (friendInfo.getFromid() == Integer.parseInt(fromId)) {
                datas.remove(i);
                break;
            }
        }

        notifyDataSetChanged();
    }

    private void addMobile(NewFriendInfo newFriendInfo) {

    }
}
