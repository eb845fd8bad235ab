/*
 * Hosts a recharge web page and bridges it to native payment. Each time a page finishes loading,
 * it passes the user's phone and the last used pay mode to the page's JavaScript. It also forwards
 * payment results from the Otto bus back to the page. The toolbar menu opens the transaction
 * records screen.
 */
package com.bradatra.module.recharge.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.bradatra.R;
import com.bradatra.base.UniversalWebActviity;
import com.bradatra.entites.UserInfo;
import com.bradatra.util.UserUtil;
import com.lib.pay.PayHelper;
import com.lib.pay.enums.EPayMode;
import com.lib.pay.event.H5PayEvent;
import com.squareup.otto.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class RechargeWebActivity extends UniversalWebActviity {

	/**
	 * This stays empty when no user info is stored, so the page then receives an empty phone
	 * string.
	 */
	private String mPhone = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserInfo userInfo = UserUtil.getUserInfo(this);
		if (userInfo != null) {
			mPhone = userInfo.getPhone();
		}
	}

	@Override
	protected String getUrl() {
		// The launching intent must carry a url extra holding a URL-encoded address, which is
		// decoded here before loading.
		String url = getIntent().getExtras().getString("url");
		try {
			url = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			url = "";
			e.printStackTrace();
		}
		return url;
	}

	@Override
	protected boolean isShowToolbar() {
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_flow_charge, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.id_recharge_record) {
			RechargeRecordAcitivty.launch(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onWebPageFinished(WebView view, String url) {
		super.onWebPageFinished(view, url);
		EPayMode mode = PayHelper.getLastPayMode(this);
		// This runs on every page finish, including later navigations, so initData is sent again
		// each time. The pay mode's type is passed as a string.
		quickCallJs("appUseFunction.initData", mPhone, "" + mode.getType());
	}

	@Override
	protected boolean isShowCustomToolbar() {
		return false;
	}

	/**
	 * Otto delivers H5PayEvent here. Success calls paySuccess with the pay type and result.
	 * Failure calls payError with the pay type, result status and message.
	 */
	@Subscribe
	@Override
	public void onH5PayEvent(H5PayEvent event) {
		String payType = "" + event.getEPayMode().getType();
		if (event.isRechargeSuccessed()) {
			quickCallJs("appUseFunction.paySuccess", payType, event.getResult());
		} else {
			quickCallJs("appUseFunction.payError", payType, event.getResultStatus(), event.getMsg());
		}
	}
}
