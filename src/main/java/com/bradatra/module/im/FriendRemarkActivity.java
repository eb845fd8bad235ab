/*
 * Lets the user set a remark name for another user. launch passes the user id and the current name
 * as extras, and onCreate reads them back. The name is cut to at most 15 characters and placed in
 * the edit field with the cursor at its end. updateClick then sends the trimmed text and the id to
 * the presenter.
 */
package com.bradatra.module.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.module.im.contract.FriendRemarkContract;
import com.bradatra.module.im.presenter.FriendRemarkPresenter;
import com.bradatra.widget.ClearEditText;

public class FriendRemarkActivity extends
	BaseFullToolbarActivity<FriendRemarkContract.Presenter>
	implements FriendRemarkContract.View {
	private static final String EXTRA_USUER_ID = "EXTRA_USUER_ID";
	private static final String EXTRA_NICK_NAME = "EXTRA_NICK_NAME";
	@BindView(R.id.edit_remark)
	ClearEditText mEditRemark;
	@BindView(R.id.txt_update_note)
	TextView      mTxtUpdateNote;
	private int    mUserId;
	private String mNickName;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_remark);
		ButterKnife.bind(this);
		setTitle("设置备注");
		// If the extra is missing, the id defaults to 0.
		mUserId = getIntent().getIntExtra(EXTRA_USUER_ID, 0);
		mNickName = getIntent().getStringExtra(EXTRA_NICK_NAME);
		mEditRemark.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count,
			                                        int after) {

			}

			@Override public void onTextChanged(CharSequence s, int start, int before,
			                                    int count) {

			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
		// For example, a 20-character name keeps its first 15 characters, while names of 15 or
		// fewer are left as they are.
		if (mNickName.length() > 15) {
			mNickName = mNickName.substring(0, 15);
		}
		mEditRemark.setText(mNickName);
		// Uses the possibly shortened length, so the cursor sits just after the last character and
		// stays within the text.
		mEditRemark.setSelection(mNickName.length());
	}

	/**
	 * Whitespace around the text is removed, so input made only of spaces is sent as an empty
	 * remark.
	 */
	public void updateClick(View view) {
		final String remark = mEditRemark.getText().toString().trim();
		mPresenter.setRemark(mUserId, remark);
	}

	@Override public FriendRemarkContract.Presenter initPresenter() {
		return new FriendRemarkPresenter(this);
	}

	/**
	 * uid and userFolk become the two extras that onCreate reads, and userFolk is what fills the
	 * edit field.
	 */
	public static void launch(Context mContext, int uid, String userFolk) {
		Intent intent = new Intent(mContext, FriendRemarkActivity.class);
		intent.putExtra(EXTRA_USUER_ID, uid);
		intent.putExtra(EXTRA_NICK_NAME, userFolk);
		mContext.startActivity(intent);
	}
}
