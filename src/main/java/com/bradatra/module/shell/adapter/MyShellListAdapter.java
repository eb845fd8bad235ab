/*
 * Binds each shell record to one row of the item_my_shell layout, shown beneath a header view that
 * the caller supplies. The content, creation time and number of the record fill the row's three
 * text views.
 */
package com.bradatra.module.shell.adapter;

import android.content.Context;
import android.view.View;

import com.bradatra.R;
import com.bradatra.entites.ShellInfo;
import com.rennolix.library.adapter.HeaderListAdapter;
import com.rennolix.library.adapter.ViewHolder;

public class MyShellListAdapter extends HeaderListAdapter<ShellInfo.Info>{

    public MyShellListAdapter(Context context, View headerView) {
        super(context, headerView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_shell;
    }

    /**
     * Runs once for each data row with that row's record.
     */
    @Override
    protected void convert(ViewHolder holder, ShellInfo.Info data) {
        holder.setText(R.id.txt_title, data.getContent());
        holder.setText(R.id.txt_time, data.getCreated_at());
        holder.setText(R.id.txt_my_shell, data.getNumber());
    }

}
