/*
 * Screen where the user types weather feedback and sends it through the FeedbackPresenter built in
 * initPresenter. On submit, the text is trimmed and empty input is rejected with a toast.
 * Otherwise the presenter sends the text and later calls onSuccessed, which clears the field and
 * confirms with a toast.
 */
package com.bradatra.module.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.module.weather.mvp.FeedbackContract;
import com.bradatra.module.weather.mvp.FeedbackPresenter;
import com.lib.utils.util.ToastUtils;

public class WeatherFeedbackActviity extends BaseFullToolbarActivity<FeedbackContract.Presenter> implements FeedbackContract.View {
	/**
	 * The field is package-private so the binding class in this package can assign it directly.
	 */
	@BindView(R.id.edit_feed_back)
	 TextView mEditFeedBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather_feedback_actviity);
		// Binding has to follow setContentView; until then mEditFeedBack is null.
		ButterKnife.bind(this);
		setTitle("天气问题反馈");
	}

	@OnClick(R.id.txt_submit)
	public void onSubmitClick() {
		// After trimming, whitespace-only input such as three spaces counts as empty and is never
		// sent.
		String content = mEditFeedBack.getText().toString().trim();
		if(TextUtils.isEmpty(content)) {
			ToastUtils.showShortToast(this, "请输入您的需求，谢谢！");
			return;
		}
		mPresenter.submit(content);
	}

	@Override
	public FeedbackContract.Presenter initPresenter() {
		return new FeedbackPresenter(this);
	}

	@Override
	public void onSuccessed() {
		mEditFeedBack.setText("");
		ToastUtils.showShortToast(this, "我们已收到您的需求，将会尽快处理，谢谢！");
	}

	/**
	 * Starts the screen as a plain activity, so the caller gets no result back.
	 */
	public static void launch(Context context) {
		context.startActivity(new Intent(context, WeatherFeedbackActviity.class));
	}
}
