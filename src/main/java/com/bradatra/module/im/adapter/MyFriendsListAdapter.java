/*
 * Shows friends as an alphabetical list with a letter header over each letter group, plus search,
 * removal and letter jumps. refresh keeps a full copy in mFriendInfoList, while the base adapter's
 * data list holds the rows shown. filter rebuilds those rows from the copy and matches on letter,
 * phone, display name or nickname. Because the copy starts empty, filter draws from nothing until
 * refresh has been called.
 */
package com.bradatra.module.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.image.ImageLoder;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyFriendsListAdapter extends CommonAdapter<FriendInfo> {
    /**
     * Full unfiltered friend list, replaced on each refresh; filter reads from it, while
     * getDatas() holds only the rows shown.
     */
    private List<FriendInfo> mFriendInfoList = new ArrayList<>();
    private final View mEmptyView;

    public MyFriendsListAdapter(Context context, View emptyView) {
        super(context);
        this.mEmptyView = emptyView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_friends_list;
    }

    @Override
    public void conver(ViewHolder holder, FriendInfo mFriendInfo, View v, int position) {

        ImageView imageView = holder.getView(R.id.img_avatar);
        ImageLoder.getInstance().loadImage(imageView, mFriendInfo.getAvatar(), ImageLoder.getInstance().getCircleAvatarOptions());

        // Rows show the display name, while the search also matches nickname and phone, which are
        // not drawn.
        holder.setText(R.id.txt_nickname, mFriendInfo.getDisplayName());

        TextView tv_letter = holder.getView(R.id.txt_letter);
        tv_letter.setText(mFriendInfo.getLetters());
        // A header shows only on the first row of a letter group. For letters A, B, B, headers
        // show on rows 0 and 1 only, so groups come out right only if the list is sorted by
        // letter.
        if (position == 0) {
            tv_letter.setVisibility(View.VISIBLE);
        } else {
            FriendInfo mFriendInfo1 = getItem(position - 1);
            if (mFriendInfo1.getLetters().equals(mFriendInfo.getLetters())) {
                tv_letter.setVisibility(View.GONE);
            } else {
                tv_letter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the item at position - 1, so position 1 gives the first item's letter; an empty list
     * yields the default letter A.
     */
    public String getFirstItem(int position) {
        if (getCount() == 0) {//列表为空时返回默认字母
            return "A";
        }
        return getItem(position - 1).getLetters();
    }

    public int getSelection(String letter) {
        // Returns the first row from index 1 on whose letter equals the given one; a letter found
        // only on row 0, or not at all, gives 0.
        for (int mPosition = 1; mPosition < getCount(); mPosition++) {
            if (getItem(mPosition).getLetters().equals(letter)) {
                return mPosition;
            }
        }

        return 0;
    }

    /**
     * 移除某个好友
     */
    public void remove(String friendId) {
        List<FriendInfo> datas = getDatas();
        // friendId must be numeric text, or parseInt throws NumberFormatException. Only the first
        // friend with that uid is removed, and the break stops iteration right after the change.
        int id = Integer.parseInt(friendId);
        for (FriendInfo friendInfo : datas) {
            if (friendInfo.getUid() == id) {
                datas.remove(friendInfo);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void refresh(List<FriendInfo> mFriendInfo) {
        super.refresh(mFriendInfo);
        // Clearing first keeps the copy from piling up, so filter always starts from the latest
        // full list.
        mFriendInfoList.clear();
        mFriendInfoList.addAll(mFriendInfo);


    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void filter(String searchKey) {
        List<FriendInfo> datas = getDatas();
        // The shown list is emptied first; an empty or null key restores the full list.
        datas.clear();
        if (TextUtils.isEmpty(searchKey)) {
            datas.addAll(mFriendInfoList);
            notifyDataSetChanged();
            return;
        }

        List<FriendInfo> matches = new ArrayList<>();
        for (FriendInfo mFriendInfo : this.mFriendInfoList) {
            // Case-sensitive substring match on any of four fields. A null letter, phone, display
            // name or nickname would throw NullPointerException here.
            if (mFriendInfo.getLetters().contains(searchKey)
                    || mFriendInfo.getPhone().contains(searchKey)
                    || mFriendInfo.getDisplayName().contains(searchKey)
                    || mFriendInfo.getNickname().contains(searchKey)) {
                matches.add(mFriendInfo);
            }
        }

        datas.addAll(matches);
        notifyDataSetChanged();
    }
}
