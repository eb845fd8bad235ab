/*
 * Shows group members as an alphabetical list with a letter header over each letter group, and
 * supports search and removal. refresh keeps a full copy in mFriendInfoList, while the base
 * adapter's data list holds only the rows shown. filter rebuilds the shown rows from that copy.
 * Every notifyDataSetChanged also shows or hides the empty view. Because the copy starts empty,
 * filter draws from nothing until refresh has been called.
 */
package com.bradatra.module.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.image.ImageLoder;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllGroupMemberAdapter extends CommonAdapter<GroupMember> {
    /**
     * Full unfiltered member list, replaced on each refresh; filter reads from it, while
     * getDatas() holds only the rows currently shown.
     */
    private List<GroupMember> mFriendInfoList = new ArrayList<>();
    /**
     * Visible when the adapter has no rows, hidden otherwise; notifyDataSetChanged calls
     * setVisibility on it, so it must not be null.
     */
    private View mEmptyView;

    public AllGroupMemberAdapter(Context context, View emptyView) {
        super(context);
        mEmptyView = emptyView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_friends_list;
    }

    @Override
    public void conver(ViewHolder holder, GroupMember member, View v, int position) {

        ImageView imageView = holder.getView(R.id.img_avatar);
        ImageLoder.getInstance().loadImage(imageView, member.getAvatar(), ImageLoder.getInstance().getCircleAvatarOptions());

        holder.setText(R.id.txt_nickname, member.getNickname());

        TextView tv_letter = holder.getView(R.id.txt_letter);
        tv_letter.setText(member.getLetters());
        // A header shows only on the first row of a letter group: row 0 always, later rows only
        // when the previous item's letter differs. For letters A, A, B, headers show on rows 0 and
        // 2, so groups come out right only if the list is sorted by letter.
        if (position == 0) {
            tv_letter.setVisibility(View.VISIBLE);
        } else {
            GroupMember mFriendInfo = getItem(position - 1);
            if (mFriendInfo.getLetters().equals(member.getLetters())) {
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
        // Returns the first row from index 1 on whose letter equals the given one exactly; a
        // letter found only on row 0, or not at all, falls through to 0.
        for (int mPosition = 1; mPosition < getCount(); mPosition++) {
            if (getItem(mPosition).getLetters().equals(letter)) {
                return mPosition;
            }
        }

        return 0;
    }

    /**
     * 移除某个成员
     */
    public void remove(String memberUid){
        List<GroupMember> datas = getDatas();
        // memberUid must be numeric text, or Integer.parseInt throws NumberFormatException. Only
        // the first member with that uid is removed, and the break ends iteration right after the
        // list changes.
        int id = Integer.parseInt(memberUid);
        for (GroupMember member : datas) {
            if (member.getUid() == id) {
                datas.remove(member);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void refresh(List<GroupMember> mFriendInfo) {
        super.refresh(mFriendInfo);
        // Clearing first keeps the copy from piling up across refreshes, so filter always starts
        // from the latest full list.
        mFriendInfoList.clear();
        mFriendInfoList.addAll(mFriendInfo);


    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // Runs after every data change, including remove and filter, so a search with no matches
        // also shows the empty view.
        mEmptyView.setVisibility(getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void filter(String filterStr) {
        List<GroupMember> datas = getDatas();
        // The shown list is emptied first; an empty or null key then restores the full list.
        datas.clear();
        if (TextUtils.isEmpty(filterStr)) {
            datas.addAll(mFriendInfoList);
            notifyDataSetChanged();
            return;
        }

        List<GroupMember> matches = new ArrayList<>();
        for (GroupMember mFriendInfo : this.mFriendInfoList) {
            // Case-sensitive substring test on letter or nickname; key "A" keeps a member whose
            // letter is "A" or whose nickname contains "A".
            if (mFriendInfo.getLetters().contains(filterStr)
                    || mFriendInfo.getNickname().contains(filterStr)) {
                matches.add(mFriendInfo);
            }
        }

        datas.addAll(matches);
        notifyDataSetChanged();
    }
}
