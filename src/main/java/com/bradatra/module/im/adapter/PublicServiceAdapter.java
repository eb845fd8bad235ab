/*
 * Lists public service messages, each drawn by PublicServiceViewHolder. addToTop inserts a batch
 * at the head of the list, keeping the batch's own order, then redraws every row.
 */
package com.bradatra.module.im.adapter;

import android.content.Context;
import android.view.View;

import com.bradatra.R;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.rennolix.library.adapter.SingleTypeAdapter;

import java.util.List;

public class PublicServiceAdapter extends SingleTypeAdapter<PublicServiceContentV520, PublicServiceViewHolder> {

    public PublicServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_public_service;
    }

    @Override
    protected PublicServiceViewHolder newViewHolder(View view) {
        return new PublicServiceViewHolder(view, mContext);
    }

    public void addToTop(List<PublicServiceContentV520> datas) {
        // Keeps the batch's order: inserting x, y before a gives x, y, a.
        getDatas().addAll(0, datas);
        notifyDataSetChanged();
    }
}
