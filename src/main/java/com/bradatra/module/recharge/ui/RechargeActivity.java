/*
 * Hosts three recharge pages under one radio group: online flow purchase, card recharge, and a
 * second RechargeOnlineFragement built with false. All three fragments are added to one container
 * at creation, with two of them hidden. Each radio change calls change, which shows one fragment
 * and hides the others, so every page keeps its own state while the user switches. The menu opens
 * the recharge record screen, and no presenter is used.
 */
package com.bradatra.module.recharge.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.rennolix.library.contract.IPresenter;

public class RechargeActivity extends BaseFullToolbarActivity {

    @BindView(R.id.rbtn_flow_buy_online)        RadioButton mRbtnFlowBuyOnline;
    @BindView(R.id.rbtn_flow_buy_card)          RadioButton mRbtnFlowBuyCard;
    @BindView(R.id.rbtn_flow_buy_voip)          RadioButton mRbtnFlowBuyVoip;
    @BindView(R.id.txt_recharge_tips)           TextView    mTxtRechargeTips;

    private Activity mActivity;

    private RechargeCardFragment   mRechargeCardFragment;
    private RechargeOnlineFragement   mOnlineFragement;
    private RechargeOnlineFragement mVoipFragement;

    /**
     * Index order matters: 0 is the online page, 1 the card page and 2 the false-flag online page.
     * change and the radio listener both rely on this order.
     */
    private Fragment[]  mFragments = new Fragment[3];

    private static final String TAG_ONLINE = "recharge_online";
    private static final String TAG_CARD = "recharge_card";
    private static final String TAG_VOIP = "recharge_voip";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        setTitle(R.string.title_flow_recharge);

        // The online button is checked before the listener is attached, so no change call runs
        // here. The online fragment is visible only because it is the one left unhidden below.
        mRbtnFlowBuyOnline.setChecked(true);
        mOnlineFragement = (RechargeOnlineFragement) getSupportFragmentManager().findFragmentByTag(TAG_ONLINE);
        mVoipFragement = (RechargeOnlineFragement) getSupportFragmentManager().findFragmentByTag(TAG_VOIP);
        mRechargeCardFragment = (RechargeCardFragment) getSupportFragmentManager().findFragmentByTag(TAG_CARD);
        boolean restored = mOnlineFragement != null && mVoipFragement != null && mRechargeCardFragment != null;
        if (!restored) {
            mOnlineFragement = RechargeOnlineFragement.newInstance(true);
            mVoipFragement = RechargeOnlineFragement.newInstance(false);
            mRechargeCardFragment = new RechargeCardFragment();
        }
        mFragments[0] = mOnlineFragement;
        mFragments[1] = mRechargeCardFragment;
        mFragments[2] = mVoipFragement;

        // Unless restored, one transaction adds all three fragments to the same container and hides the card and
        // false-flag pages. commitAllowingStateLoss lets it commit even after state has been
        // saved, at the cost of that change not being restored.
        if (!restored) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.group_content_container, mOnlineFragement, TAG_ONLINE)
                    .add(R.id.group_content_container, mRechargeCardFragment, TAG_CARD)
                    .add(R.id.group_content_container, mVoipFragement, TAG_VOIP)
                    .hide(mRechargeCardFragment)
                    .hide(mVoipFragement)
                    .commitAllowingStateLoss();
        }


        ((RadioGroup) mRbtnFlowBuyOnline.getParent()).setOnCheckedChangeListener(new RadioGroup
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the online and card buttons, including the third
                // button, falls through to page 2.
                if (checkedId ==  R.id.rbtn_flow_buy_online) {
                    change(0);
                }
                else if (checkedId ==  R.id.rbtn_flow_buy_card) {
                    change(1);
                } else {
                    change(2);
                }
            }
        });
    }

    /**
     * Shows the fragment at position and hides the other two in one transaction. Any position
     * other than 0 or 1 is treated as 2.
     */
    private void change(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position == 0) {
            transaction.show(mFragments[0]);
            transaction.hide(mFragments[1]);
            transaction.hide(mFragments[2]);
        } else if (position == 1) {
            transaction.show(mFragments[1]);
            transaction.hide(mFragments[0]);
            transaction.hide(mFragments[2]);
        } else {
            transaction.show(mFragments[2]);
            transaction.hide(mFragments[0]);
            transaction.hide(mFragments[1]);
        }
        transaction.commitAllowingStateLoss();

    }

    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }

    public static void launch(Context context, String phone, int operatetype) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_flow_charge, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning true consumes the record item; every other item goes to the superclass.
        if (item.getItemId() == R.id.id_recharge_record) {
            RechargeRecordAcitivty.launch(RechargeActivity.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
