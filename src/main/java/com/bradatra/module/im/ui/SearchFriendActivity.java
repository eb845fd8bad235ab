/*
 * Reads a phone number from the edit box and lets the presenter search for it. The presenter pulls
 * the number through getPhone and answers through one of three callbacks. A match opens the found
 * user's detail page, no match shows the empty note naming the number, and onMySelf shows a toast.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.module.im.contract.SearchFriendContract;
import com.bradatra.module.im.presenter.SearchFriendPresenter;
import com.bradatra.widget.ClearEditText;
import com.lib.utils.util.ToastUtils;

/**
 * Finds a user by phone number and opens the found user's detail page, from where a friend
 * request is sent.
 */
public class SearchFriendActivity extends BaseFullToolbarActivity<SearchFriendContract.Presenter>
        implements SearchFriendContract.View {

    private ClearEditText mEditPhone;
    private TextView mTxtEmpty;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SearchFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        setTitle(R.string.im_title_search_friend);

        mEditPhone = (ClearEditText) findViewById(R.id.edit_phone);
        mTxtEmpty = (TextView) findViewById(R.id.txt_empty);
        findViewById(R.id.txt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the previous not-found note so it does not linger while a new search runs.
                mTxtEmpty.setVisibility(View.GONE);
                mPresenter.searchFriendByPhone();
            }
        });
    }

    @Override
    public SearchFriendContract.Presenter initPresenter() {
        return new SearchFriendPresenter(this);
    }

    @Override
    public String getPhone() {
        // Trimmed, so spaces typed around the number are not part of the search.
        return mEditPhone.getText().toString().trim();
    }

    @Override
    public void onSuccessed(FriendInfo info) {
        // This screen is not finished, so it stays under the detail page and the user can return
        // to search again.
        UserDetailActivity.launch(this, info.getUid());
    }

    @Override
    public void onSearchEmpty(String phone) {
        // The searched number fills the format string, so the note names exactly what was not
        // found.
        mTxtEmpty.setText(getString(R.string.im_search_friend_empty, phone));
        mTxtEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMySelf() {
        ToastUtils.showShortToast(this, getString(R.string.im_search_friend_myself));
    }
}
