/*
 * Lists RechargeRecordInfo items through the single-type adapter base: each row inflates
 * item_recharge_record and is wrapped in a RechargeRecordViewHolder, which binds the data and
 * handles the row's tap.
 */
package com.bradatra.module.recharge.ui;

import android.content.Context;
import android.view.View;

import com.bradatra.R;
import com.bradatra.entites.RechargeRecordInfo;
import com.rennolix.library.adapter.SingleTypeAdapter;

public class RechargeRecordAdapter extends SingleTypeAdapter<RechargeRecordInfo,RechargeRecordViewHolder> {

    public RechargeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected RechargeRecordViewHolder newViewHolder(View view) {
        return new RechargeRecordViewHolder(view,mContext);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recharge_record;
    }
}
