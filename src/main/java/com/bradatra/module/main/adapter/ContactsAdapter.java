/*
 * Shows contacts as rows, putting a letter header on the first row of each initial group, and
 * filters them by text. refresh keeps a copy of the full list. setFilterText rebuilds the shown
 * rows from that copy by case-insensitive substring match on name, phone or pinyin, and
 * clearTextFilter restores the full list. getFirstItem and getSelection map between row positions
 * and initials for a letter index.
 */
package com.bradatra.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.entites.Contacts;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表（已按首字母排序），每组首行显示字母；支持按姓名/号码/拼音过滤
 */
public class ContactsAdapter extends CommonAdapter<Contacts> {

    /** 最近一次 refresh 的完整列表，过滤时从它重建显示数据 */
    private List<Contacts> mAllContacts = new ArrayList<>();

    public ContactsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_contacts;
    }

    /**
     * Headers rely on rows with equal initials being adjacent. A header shows on row 0 and
     * wherever the previous row's initial differs, e.g. initials A, A, B show headers on rows 0
     * and 2.
     */
    @Override
    public void conver(ViewHolder holder, Contacts item, View itemView, int position) {
        holder.setText(R.id.txt_name, item.getName());
        holder.setText(R.id.txt_phone, item.getPhone());

        TextView txtLetter = holder.getView(R.id.txt_letter);
        txtLetter.setText(item.getInitial());
        // 与上一行字母不同才显示分组字母
        if (position == 0 || !TextUtils.equals(getItem(position - 1).getInitial(), item.getInitial())) {
            txtLetter.setVisibility(View.VISIBLE);
        } else {
            txtLetter.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh(List<Contacts> data) {
        // Copies the list so later changes to the caller's list leave the filter source untouched;
        // a null list becomes an empty one.
        mAllContacts = data == null ? new ArrayList<Contacts>() : new ArrayList<>(data);
        super.refresh(data);
    }

    /**
     * 某行所在分组的字母
     */
    public String getFirstItem(int position) {
        // Out-of-range positions give an empty string instead of throwing.
        if (position < 0 || position >= getCount()) {
            return "";
        }
        return getItem(position).getInitial();
    }

    /**
     * 字母对应分组的第一行，没有该分组时返回 -1（列表不动）
     */
    public int getSelection(String letter) {
        // Scans the rows currently shown, so after filtering the position refers to the filtered
        // list.
        for (int i = 0; i < getCount(); i++) {
            if (TextUtils.equals(getItem(i).getInitial(), letter)) {
                return i;
            }
        }
        return -1;
    }

    public void setFilterText(String text) {
        // Null or empty text shows the full list again.
        if (TextUtils.isEmpty(text)) {
            clearTextFilter();
            return;
        }
        // Matches keep their original order. super.refresh is used so that mAllContacts keeps the
        // full list rather than being replaced by the matches.
        String key = text.toLowerCase();
        List<Contacts> result = new ArrayList<>();
        for (Contacts contacts : mAllContacts) {
            if (contains(contacts.getName(), key)
                    || contains(contacts.getPhone(), key)
                    || contains(contacts.getPingyin(), key)) {
                result.add(contacts);
            }
        }
        super.refresh(result);
    }

    public void clearTextFilter() {
        super.refresh(new ArrayList<>(mAllContacts));
    }

    private static boolean contains(String value, String key) {
        // A null field never matches.
        return value != null && value.toLowerCase().contains(key);
    }
}
