/*
 * Fills the overdue screen: binds its views, writes the overdue message with today's date, and
 * keeps the two payment choices mutually exclusive.
 */
package com.bradatra.module.voip;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.rennolix.library.util.DateUtils;

//VOIP过期后的支付方式选择页面
public class VOIPApplyOverdueHelper {

    @BindView(R.id.rbtn_weixin_pay)
    CheckedTextView mRbtnWeixinPay;
    @BindView(R.id.rbtn_ali_pay)
    CheckedTextView mRbtnAliPay;
    @BindView(R.id.txt_overdue_msg)
    TextView mTxtOverdueMsg;

    public VOIPApplyOverdueHelper(Context context, View view) {
        ButterKnife.bind(this, view);
        setOnClickListener();

        // mVoipOverdueMsg is a format string set by ButterKnife.bind above, so this line must come
        // after the bind.
        mTxtOverdueMsg.setText(String.format(mVoipOverdueMsg, DateUtils.getToday()));

    }

    @OnClick(R.id.ll_weixin_pay)
    public void onWeixinPayClick() {
        // Each payment row checks its own option and unchecks the other, so after any click
        // exactly one option is checked.
        mRbtnAliPay.setChecked(false);
        mRbtnWeixinPay.setChecked(true);
    }

    @OnClick(R.id.ll_ali_pay)
    public void onAliPayClick() {
        mRbtnAliPay.setChecked(true);
        mRbtnWeixinPay.setChecked(false);
    }


    @BindString(R.string.voip_overdue_msg)
    String mVoipOverdueMsg;


    private void setOnClickListener() {

    }


}
