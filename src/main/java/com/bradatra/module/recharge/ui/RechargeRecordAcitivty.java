/*
 * Shows transaction records in one container and switches between an all-records fragment and a
 * this-device fragment when the filter popup reports a choice. onCreate adds the all-records
 * fragment. The this-device fragment is created on its first selection and afterwards only shown
 * or hidden, so neither fragment is rebuilt when the user switches. The filter menu item opens the
 * popup, and the popup's callback drives onIitemCLick.
 */
package com.bradatra.module.recharge.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.rennolix.library.contract.IPresenter;

public class RechargeRecordAcitivty extends BaseFullToolbarActivity
		implements RechargeRecordPopWindow.onItemClickListener {
	private RechargeRecordPopWindow mRechargeRecordPopWindow;

	private AbsDealRecordFragment mDealAllRecordFragment;
	private AbsDealRecordFragment mDealUserRecordFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_record);
		setTitle("交易记录(全部)");
		mRechargeRecordPopWindow = new RechargeRecordPopWindow(this);
		mRechargeRecordPopWindow.setOnItemClickListener(this);

		// This fragment is always present after onCreate, so onIitemCLick can show or hide it
		// without a null check.
		mDealAllRecordFragment = (AbsDealRecordFragment) getSupportFragmentManager().findFragmentByTag("all");
		mDealUserRecordFragment = (AbsDealRecordFragment) getSupportFragmentManager().findFragmentByTag("user");
		if (mDealAllRecordFragment == null) {
			mDealAllRecordFragment = new DealAllRecordFragment();
			getSupportFragmentManager().beginTransaction()
				.add(R.id.id_container, mDealAllRecordFragment, "all").commitAllowingStateLoss();
		}
		if (mDealUserRecordFragment != null && !mDealUserRecordFragment.isHidden()) {
			setTitle("交易记录(本机)");
		}
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, RechargeRecordAcitivty.class);
		context.startActivity(intent);
	}

	@Override
	public IPresenter initPresenter() {
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_recharge_record, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_filter) {
			mRechargeRecordPopWindow.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onIitemCLick(boolean isAll) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (!isAll) {
			setTitle("交易记录(本机)");
			// The fragment is added on first use and only shown afterwards. Adding it again would
			// stack a second copy in id_container.
			if (mDealUserRecordFragment == null) {
				mDealUserRecordFragment = new DealUserRecordFragment();
				transaction.add(R.id.id_container, mDealUserRecordFragment, "user");
			} else {
				transaction.show(mDealUserRecordFragment);
			}
			// The all-records fragment is hidden rather than removed, so its loaded data survives
			// a switch back.
			transaction.hide(mDealAllRecordFragment);
		} else {
			setTitle("交易记录(全部)");
			transaction.show(mDealAllRecordFragment);
			if (mDealUserRecordFragment != null) {
				transaction.hide(mDealUserRecordFragment);
			}
		}
		// commitAllowingStateLoss lets a switch made after state saving still go through. The cost
		// is that the change can be lost if the activity is recreated.
		transaction.commitAllowingStateLoss();
	}


}
