/*
 * Shows a recharge success receipt built from intent extras that launch writes: phone, price, flow
 * and payment mode. The time shown is the moment the screen is displayed. The back button finishes
 * the screen. The system back key first checks whether the app is in the background and, in that
 * case, opens LaunchActivity instead of the normal back behaviour. The options menu links to the
 * recharge record screen.
 */
package com.bradatra.module.recharge.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.module.launch.LaunchActivity;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.DateUtils;

import io.rong.common.SystemUtils;

import java.text.SimpleDateFormat;

public class PayResultActivity extends BaseFullToolbarActivity {

    /**
     * Extra keys shared by launch and onCreate; both sides must use the same names.
     */
    private static final String EXTRA_PHONE = "EXTRA_PHONE";
    private static final String EXTRA_PRICE = "EXTRA_PRICE";
    private static final String EXTRA_FLOW = "EXTRA_FLOW";
    private static final String EXTRA_PAY_MODE = "EXTRA_PAY_MODE";
    private static final String EXTRA_IS_BACKGROUND = "EXTRA_IS_BACKGROUND";

    @BindView(R.id.txt_account) TextView mTxtAccount;
    @BindView(R.id.txt_money) TextView mTxtMoney;
    @BindView(R.id.txt_flow) TextView mTxtFlow;
    @BindView(R.id.txt_pay_typep) TextView mTxtPayTypep;
    @BindView(R.id.txt_time) TextView mTxtTime;

    private boolean isBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        setTitle("充值成功");
        Intent intent = getIntent();
        mTxtAccount.setText(intent.getStringExtra(EXTRA_PHONE));
        // Price and flow get unit suffixes: price "50" shows "50 元" and flow "1024" shows "1024M".
        mTxtMoney.setText(intent.getStringExtra(EXTRA_PRICE) + " 元");
        mTxtFlow.setText(intent.getStringExtra(EXTRA_FLOW) + "M");
        mTxtPayTypep.setText(intent.getStringExtra(EXTRA_PAY_MODE));
        isBackground = intent.getBooleanExtra(EXTRA_IS_BACKGROUND, false);
        // The time comes from the clock when this screen is created, formatted as year-month-day
        // hour:minute, not from the intent.
        mTxtTime.setText(DateUtils.format(System.currentTimeMillis(), new SimpleDateFormat
                ("yyyy-MM-dd HH:mm")));
    }

    @OnClick(R.id.btn_back)
    public void backClick() {
        finish();
    }

    public static void launch(Context context, String phone, String price, String flow, String
            payMode) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_FLOW, flow);
        intent.putExtra(EXTRA_PAY_MODE, payMode);
        // NEW_TASK allows starting from a non-activity context. CLEAR_TOP closes the activities
        // above an existing instance of this screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The live background check overwrites the value read from the intent in onCreate before
        // the decision is made.
        isBackground = SystemUtils.isInBackground(this);
        if (isBackground) {
            LaunchActivity.launch(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_flow_charge, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_recharge_record) {
            RechargeRecordAcitivty.launch(PayResultActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * No presenter: this screen only displays the extras it was given.
     */
    @Override
    public IPresenter initPresenter() {
        return null;
    }
}
