/*
 * Shows a dialog that cannot be dismissed, with a title and message taken from intent extras. Two
 * buttons offer exit or re-login. Opening it clears cached data at once and, in SEA network mode,
 * unregisters from the modem. Either button first runs ExitModemActiivty, and only its success
 * callback continues. Exit clears the cache again and closes every activity tracked by
 * ActivityManager. Re-login closes them and then starts the login screen. The activity registers
 * itself in ActivityManager so those bulk closes include it, and it removes itself in onDestroy.
 */
package com.bradatra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.antenna.ModemConnectHelper;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.setting.ExitModemActiivty;
import com.bradatra.util.AppUtils;
import com.lib.base.CustomMaterialDialog;
import com.rennolix.library.util.ActivityManager;

public class TapeOutActivity extends Activity {

	private static final String EXTRA_MSG = "EXTRA_MSG";
	private static final String EXTRA_TITLE = "EXTRA_TITLE";
	private CustomMaterialDialog mMaterialDialog;
	private Context mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().push(this);
		mActivity = this;
		// The first OnBtnClickL goes with the first button label, the second with the second.
		mMaterialDialog = new CustomMaterialDialog(TapeOutActivity.this);
		mMaterialDialog.title(getIntent().getStringExtra(EXTRA_TITLE));
		mMaterialDialog.content(getIntent().getStringExtra(EXTRA_MSG));
		mMaterialDialog.btnText("退出", "重新登录");
		mMaterialDialog.setOnBtnClickL(new OnBtnClickL() {
									   @Override
									   public void onBtnClick() {//退出
										   // Nothing else happens until onLogoutModemSuccess is
										   // called back.
										   ExitModemActiivty.launch(TapeOutActivity.this, new ExitModemActiivty.OnLogoutModemListener() {
											   @Override
											   public void onLogoutModemSuccess() {
												   AppUtils.clearCache(TapeOutActivity.this);
												   ActivityManager.getInstance().finishAllActivity();
											   }
										   });
									   }
								   }, new OnBtnClickL() {
									   @Override
									   public void onBtnClick() {//重新登录
										   ExitModemActiivty.launch(TapeOutActivity.this, new ExitModemActiivty.OnLogoutModemListener() {
											   @Override
											   public void onLogoutModemSuccess() {
												   // All tracked activities are finished first, then
												   // login is started from this activity's context.
												   ActivityManager.getInstance().finishAllActivity();
												   LoginActivity.launchWithNetMode(TapeOutActivity.this);
											   }
										   });

									   }
								   }

		);
		// With outside taps and cancel both off, the two buttons are the only way to leave the
		// dialog.
		mMaterialDialog.setCanceledOnTouchOutside(false);
		mMaterialDialog.setCancelable(false);
		mMaterialDialog.show();
		// Runs before the user picks a button, so the cache is cleared whichever choice follows.
		clearCache();
		// Modem deregistration happens only in SEA mode.
		if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
			unregisterModem();
		}
	}

	private void unregisterModem() {
		// Both calls pass null callbacks, so their results are ignored.
		ModemConnectHelper.getInstance().unregisterDr(false, null);
		ModemConnectHelper.getInstance().unregisterModem(null);
	}

	private void clearCache() {
		AppUtils.clearCache(mActivity);
	}

	@Override
	protected void onDestroy() {
		if (null != mMaterialDialog && mMaterialDialog.isShowing()) {
			mMaterialDialog.dismiss();
		}
		ActivityManager.getInstance().finishActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the dialog again on return if it was hidden while the activity was away.
		if (null != mMaterialDialog && !mMaterialDialog.isShowing()) {
			mMaterialDialog.show();
		}
	}

	public static void launch(Context context, String title, String msg) {
		Intent intent = new Intent(context, TapeOutActivity.class);
		intent.putExtra(EXTRA_MSG, msg);
		intent.putExtra(EXTRA_TITLE, title);
		// NEW_TASK allows a caller that is not an activity to start this screen; CLEAR_TOP removes
		// any activities above an existing instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallow all key presses so the dialog cannot be dismissed
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}

		// Events other than ACTION_DOWN, such as key-up, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
