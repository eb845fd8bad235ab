/*
 * Adds a check box to each friend row so friends can be picked. checked flips a row's flag by uid
 * and redraws. getCheckedAll collects the flagged rows from the list as currently shown.
 */
package com.bradatra.module.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.bradatra.R;
import com.bradatra.im.db.FriendInfo;
import com.rennolix.library.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendAdapter extends MyFriendsListAdapter {

    public ChooseFriendAdapter(Context context, View emptyView) {
        super(context, emptyView);
    }

    @Override
    public void conver(ViewHolder holder, FriendInfo mFriendInfo, View v, int position) {
        super.conver(holder, mFriendInfo, v, position);

        CheckedTextView checkedTextView = holder.getView(R.id.cb_choose);
        // Rows whose isCanItemClick is false show their check box disabled, with the current
        // checked state still drawn.
        checkedTextView.setVisibility(View.VISIBLE);
        checkedTextView.setChecked(mFriendInfo.isChecked());
        checkedTextView.setEnabled(mFriendInfo.isCanItemClick());
    }

    public void checked(FriendInfo friendInfo) {
        List<FriendInfo> datas = getDatas();
        for (FriendInfo mFriendInfo : datas) {
            if (mFriendInfo.getUid() == friendInfo.getUid()) {
                // The stored row is set to the opposite of the passed object's flag, not its own;
                // only the first uid match is changed.
                mFriendInfo.setChecked(!friendInfo.isChecked());
                break;
            }
        }
        notifyDataSetChanged();
    }

    public List<FriendInfo> getCheckedAll() {
       List<FriendInfo> datas = getDatas();
       List<FriendInfo> checkedDatas = new ArrayList<>();
        // Walks only the shown list, so rows hidden by an active filter are left out even when
        // checked.
        for (FriendInfo mFriendInfo : datas) {
            if (mFriendInfo.isChecked()) {
                checkedDatas.add(mFriendInfo);
            }
        }
        return checkedDatas;
    }
}
