/*
 * Shows one log's text in a single TextView, taking it from one of two sources chosen by a boolean
 * intent extra. In the crash case the content is a Base64 string that is decoded right away.
 * Otherwise it is a File that is read on an IO thread and posted back to the main thread. The two
 * launch overloads set that flag to match the extra's type: true for a String, false for a File. A
 * toolbar menu item copies whatever text is showing to the clipboard.
 */
package com.bradatra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.base.BaseFullToolbarActivity;
import com.lib.utils.util.FileUtils;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.contract.IPresenter;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LogDetailsActivity extends BaseFullToolbarActivity {
	/**
	 * EXTRA_CONTENT holds either a String or a serializable File under the same key, and
	 * EXTRA_IS_CRASH tells onCreate which type to read it as.
	 */
	private static final String EXTRA_IS_CRASH = "EXTRA_IS_CRASH";
	private static final String EXTRA_CONTENT = "EXTRA_CONTENT";
	@BindView(R.id.txt_log_detailss)
	TextView mTxtLogDetailss;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_details);
		// Binding must follow setContentView so the TextView can be found in the inflated layout.
		ButterKnife.bind(this);
		setTitle("日志详情");
		boolean isCrash = getIntent().getBooleanExtra(EXTRA_IS_CRASH, false);
		if (isCrash) {
			String stringExtra = getIntent().getStringExtra(EXTRA_CONTENT);
			// Flag 0 is Base64.DEFAULT, and the decoded bytes become a String in the platform
			// default charset.
			String s = new String(Base64.decode(stringExtra.getBytes(), 0));
			mTxtLogDetailss.setText(s);
		} else {
			File file = (File) getIntent().getSerializableExtra(EXTRA_CONTENT);
			// A missing file closes the screen before any read is started.
			if (!file.exists()) {
				finish();
				return;
			}
			// The file name replaces the fixed title set a few lines above.
			setTitle(file.getName());
			Observable.create(new Observable.OnSubscribe<String>() {

				@Override
				public void call(Subscriber<? super String> subscriber) {
					// The whole file is read into one string as UTF-8, then emitted once and
					// completed.
					subscriber.onNext(FileUtils.readFile2String(file, "utf-8"));
					subscriber.onCompleted();
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<String>() {
						@Override
						public void call(String s) {
							// Runs on the main thread because of observeOn, so touching the view
							// here is allowed.
							mTxtLogDetailss.setText(s);
						}
					});
		}
	}

	/**
	 * Entry point for crash text; content must be Base64, since onCreate decodes it.
	 */
	public static void launch(Context context,
							  String content) {
		Intent intent = new Intent(context, LogDetailsActivity.class);
		intent.putExtra(EXTRA_CONTENT, content);
		intent.putExtra(EXTRA_IS_CRASH, true);
		context.startActivity(intent);
	}

	/**
	 * Entry point for a log file; onCreate reads it back with getSerializableExtra and checks that
	 * it exists.
	 */
	public static void launch(Context context,
							  File content) {
		Intent intent = new Intent(context, LogDetailsActivity.class);
		intent.putExtra(EXTRA_CONTENT, content);
		intent.putExtra(EXTRA_IS_CRASH, false);
		context.startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_log_details, menu);
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Copies the text shown at the moment of the tap, so in file mode it is empty until the
		// read has finished.
		if (item.getItemId() == R.id.id_copy_log) {
			// Uses the older android.text.ClipboardManager, which is why the deprecation warning
			// is suppressed.
			ClipboardManager clip = (ClipboardManager)
					mActivity.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器;
			clip.setText(mTxtLogDetailss.getText()); // 复制
			ToastUtils.showShortToast(mActivity, "已复制到粘贴板");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Nullable
	@Override
	public IPresenter initPresenter() {
		// No presenter is used, so the base class gets null.
		return null;
	}
}
