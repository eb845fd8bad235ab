/*
 * Fills one record row from a RechargeRecordInfo and opens the detail screen when the row is
 * tapped. The title joins payment and transaction account with a hyphen, so payment "A" and
 * account "B" show as "A-B". The row also shows the flow, the time and an icon chosen by pay type.
 */
package com.bradatra.module.recharge.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bradatra.R;
import com.bradatra.entites.RechargeRecordInfo;
import com.bradatra.enums.RechargePayType;
import com.bradatra.image.ImageLoder;
import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;

public class RechargeRecordViewHolder extends SingleTypeViewHolder<RechargeRecordInfo>{

    public RechargeRecordViewHolder(View convertView, Context mContext) {
        super(convertView, mContext);
    }

    @Override
    public void setUpView(RechargeRecordInfo model, int position, SingleTypeAdapter adapter) {
        setText(R.id.txt_title, model.getPayment() + "-" + model.getTransactionAccount());
        setText(R.id.txt_charge,model.getFlow());
        setText(R.id.txt_mark,model.getTime());
        ImageView imageView = (ImageView) getView(R.id.img_pay_type);
        // RechargePayType maps the record's pay type to a local drawable id, and the shared
        // ImageLoder instance loads that drawable into the icon.
        ImageLoder.getInstance().loadImage(imageView, RechargePayType.getDrawableId(model.getPayType()));
    }

    @Override
    protected void onItemClick(RechargeRecordInfo model) {
        // The whole record is handed to RechargeDealDetailsActivity, so the detail screen needs no
        // further lookup. isItemClickEnable returning true pairs with this handler.
        RechargeDealDetailsActivity.launch(mContext, model);
    }

    @Override
    protected boolean isItemClickEnable() {
        return true;
    }
}
