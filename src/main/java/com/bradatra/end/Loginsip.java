/*
 * Signs the user into a SIP account. genericLogIn first hides the on-screen keyboard of the
 * current MainActivity instance. It then writes the username, password and uid into the app's
 * default shared preferences. After that, LinphoneManager reloads its configuration and the core's
 * default proxy config is fetched. The preferences are written before initFromConf is called.
 */
package com.bradatra.end;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.bradatra.MainActivity;
import com.bradatra.R;

public class Loginsip {
	private SharedPreferences mPref;

	private Context ct;

	/**
	 * Keeps the caller's context for system services and string lookups, and reads preferences
	 * through the application context.
	 */
	public Loginsip(Context tx) {
		ct = tx;
		mPref = PreferenceManager.getDefaultSharedPreferences(tx
				.getApplicationContext());
	}

	public void genericLogIn(String username, String password, String account,
			int rid) {
		logIn(username, password, account, false, rid);
	}

	private void logIn(String username, String password, String displayName,
			boolean sendProvisioning, int rid) {
		InputMethodManager inputMethodManager = (InputMethodManager) ct
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Each link is checked because there may be no live activity instance or no focused view,
		// and getWindowToken would otherwise be called on null.
		if (MainActivity.getinstant() != null
				&& inputMethodManager != null
				&& MainActivity.getinstant().getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(MainActivity
					.getinstant().getCurrentFocus().getWindowToken(), 0);
		}

		saveCreatedAccount(username, password, displayName, rid);

		try { // Configure the rest of the app
			LinphoneManager.getInstance().initFromConf();
		} catch (Exception e) {
			Log.e("error",
					"Error while initializing from config in first login activity", e);
		}

		LinphoneManager.getLc().getDefaultProxyConfig();
	}

	// Bumps the stored account count and saves the username, password and uid
	public void saveCreatedAccount(String username, String password,
			String displayName, int rid) {

		// The count reads 0 when the key was never written, so the first save stores 1, and after
		// two saves it is 2.
		int extra = mPref.getInt(ct.getString(R.string.pref_extra_accounts), 0);
		writePreference(R.string.pref_extra_accounts, extra + 1);

		if (extra == 0) {
			writePreference(R.string.pref_username_key, username);
			writePreference(R.string.pref_passwd_key, password);

			writePreference(R.string.setting_reg_uid, rid);
		} else {
			writePreference(ct.getString(R.string.pref_username_key), username);
			writePreference(ct.getString(R.string.pref_passwd_key), password);

			writePreference(R.string.setting_reg_uid, rid);
		}
	}

	private void writePreference(int key, String value) {
		// commit() writes the value synchronously before returning.
		mPref.edit().putString(ct.getString(key), value).commit();
	}

	private void writePreference(String key, String value) {
		mPref.edit().putString(key, value).commit();
	}

	private void writePreference(int key, int value) {
		mPref.edit().putInt(ct.getString(key), value).commit();
	}

	private void writePreference(int key, boolean value) {
		mPref.edit().putBoolean(ct.getString(key), value).commit();
	}

}
