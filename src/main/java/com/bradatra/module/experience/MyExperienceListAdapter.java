/*
 * Renders each experience record as a row of the item_my_shell layout, under a header view that
 * the caller supplies and the base HeaderListAdapter takes.
 */
package com.bradatra.module.experience;

import android.content.Context;
import android.view.View;

import com.bradatra.R;
import com.bradatra.entites.ExperienceInfo;
import com.rennolix.library.adapter.HeaderListAdapter;
import com.rennolix.library.adapter.ViewHolder;

public class MyExperienceListAdapter extends HeaderListAdapter<ExperienceInfo.Info> {
    public MyExperienceListAdapter(Context context, View headerView) {
        super(context, headerView);
    }

    /**
     * Fills the row's title, time and amount text views from the record's origin, creation time
     * and experience values.
     */
    @Override protected void convert(ViewHolder viewHolder, ExperienceInfo.Info data) {
        viewHolder.setText(R.id.txt_title, data.getOrigin());
        viewHolder.setText(R.id.txt_time, data.getCreated_at());
        viewHolder.setText(R.id.txt_my_shell, data.getExperience());
    }

    @Override protected void convert(ViewHolder viewHolder, ExperienceInfo.Info info, int position) {

    }

    @Override protected int getItemLayoutId() {
        return R.layout.item_my_shell;
    }
}
