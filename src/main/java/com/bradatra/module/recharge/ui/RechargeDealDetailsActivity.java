/*
 * Read-only page for one recharge record. launch packs the record into the intent, and onCreate
 * reads it back and fills eight text views. When an optional value is empty or null, its parent
 * row is hidden rather than left blank. The flow, time and payment-type rows are always shown. No
 * presenter is involved.
 */
package com.bradatra.module.recharge.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.RechargeRecordInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.DateUtils;

import java.text.SimpleDateFormat;

public class RechargeDealDetailsActivity extends BaseFullToolbarActivity {
    /**
     * The record travels as a Serializable extra under EXTRA_CONTENT, matching the
     * getSerializableExtra call in onCreate.
     */
    public static void launch(Context mContext,RechargeRecordInfo info) {
        Intent intent = new Intent(mContext,RechargeDealDetailsActivity.class);
        intent.putExtra(EXTRA_CONTENT,info);
        mContext.startActivity(intent);
    }

    private static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    @BindView(R.id.txt_flow)
    TextView mTxtFlow;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.txt_account)
    TextView mTxtAccount;
    @BindView(R.id.txt_pay_account)
    TextView mTxtPayAccount;
    @BindView(R.id.txt_money)
    TextView mTxtMoney;
    @BindView(R.id.txt_pay_typep)
    TextView mTxtPayTypep;
    @BindView(R.id.txt_order_id)
    TextView mTxtOrderId;
    @BindView(R.id.txt_invalid_date)
    TextView mTxtInvalidDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_deal_details);
        ButterKnife.bind(this);
        setTitle("交易详情");

        RechargeRecordInfo info = (RechargeRecordInfo) getIntent()
                .getSerializableExtra(EXTRA_CONTENT);
        mTxtFlow.setText(info.getFlow());
        // The stored time is in seconds, so it is scaled to the milliseconds the formatter
        // expects, e.g. 1500000000 becomes 1500000000000. The 1000L literal keeps the product in
        // long range.
        String time = DateUtils.format(info.getRechargeTime() * 1000L, new
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        mTxtTime.setText(time);

        String transactionAccount = info.getTransactionAccount();
        if (TextUtils.isEmpty(transactionAccount)) {
            // Hides the layout that directly contains this value, so the whole row disappears
            // instead of showing an empty field.
            getParent(mTxtAccount).setVisibility(View.GONE);
        }
        mTxtAccount.setText(transactionAccount);
        String rechargeAccount = info.getRechargeAccount();
        if (TextUtils.isEmpty(rechargeAccount)) {
            getParent(mTxtPayAccount).setVisibility(View.GONE);
        }
        mTxtPayAccount.setText(rechargeAccount);

        String price = info.getPrice();
        if (TextUtils.isEmpty(price)) {
            getParent(mTxtMoney).setVisibility(View.GONE);
        }
        // The currency suffix is appended even when price is empty, but in that case its row was
        // already hidden above.
        mTxtMoney.setText(price + "元");
        mTxtPayTypep.setText(info.getPayment());

        String serial = info.getSerial();
        if (TextUtils.isEmpty(serial)) {
            getParent(mTxtOrderId).setVisibility(View.GONE);
        }
        mTxtOrderId.setText(serial);

        String invalidDate = info.getInvalidDate();
        if (TextUtils.isEmpty(invalidDate)) {
            getParent(mTxtInvalidDate).setVisibility(View.GONE);
        }
        mTxtInvalidDate.setText(invalidDate);
    }

    private ViewGroup getParent(View view) {
        // Each value view must sit directly inside a ViewGroup; the cast fails otherwise.
        return (ViewGroup) view.getParent();
    }

    @Override
    public IPresenter initPresenter() {
        // All data comes from the intent, so no presenter is created.
        return null;
    }
}
