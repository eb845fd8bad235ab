/*
 * Edits either the user's nickname or their signature on one screen. The int given to launch picks
 * which one, and it also serves as the request code for the result. onCreate loads the current
 * value from the stored user info, cuts it to the field's limit, installs a matching length filter
 * and shows how many characters remain; afterTextChanged keeps that count current. The finish menu
 * item sends the trimmed text to the presenter only when it differs from the loaded value.
 * onUpdateSuccessed then returns the type to the caller and closes the screen.
 */
package com.bradatra.module.my.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.UserInfo;
import com.bradatra.module.my.contract.UpdateNickNameSignatureContract;
import com.bradatra.module.my.presenter.UpdateNickNameSignaturePresenter;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;

/***
 * 修改用户昵称和签名
 */

public class UpdateNickNameSignatureActivity extends BaseFullToolbarActivity<UpdateNickNameSignatureContract.Presenter> implements
        TextWatcher, UpdateNickNameSignatureContract.View {
    private static final String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";

    /**
     * The context is cast to Activity, so it must be one. The same code is stored as the extra and
     * used as the request code, so the caller's onActivityResult can tell which field was edited.
     */
    public static void launch(Context context, int code) {
        Intent intent = new Intent(context, UpdateNickNameSignatureActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, code);
        ((Activity) context).startActivityForResult(intent, code);
    }

    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.txt_count)
    TextView mTxtCount;

    /**
     * Maximum number of characters: 15 for the nickname and 30 for the signature. It is set by the
     * setup methods before the length filter and the counter use it.
     */
    private int mTotalCount; //总数
    /**
     * Holds the value loaded at start, possibly cut to mTotalCount. The finish action compares the
     * edited text against it to decide whether anything changed.
     */
    private String mContent = ""; //内容
    private UserInfo mUserInfo;
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick_name_signature);
        mUserInfo = UserUtil.getUserInfo(this);
        // The listener is added before setText runs below, so the prefilled text already updates
        // the counter through afterTextChanged.
        mEditContent.addTextChangedListener(this);

        // Defaults to 1, which means nickname. Any other value selects the signature.
        mType = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 1);
        if (mType == 1) {
            setupUpdateNickName();
        } else {
            setupUpdateSingature();
        }

        // The filter is installed only after this step, so an over-long stored value is cut here
        // by substring. For example, a 40-character signature keeps its first 30 characters and
        // the cursor moves to the end.
        if (!TextUtils.isEmpty(mContent)) {
            if (mContent.length() > mTotalCount) {
                mContent = mContent.substring(0, mTotalCount);
            }
            mEditContent.setText(mContent);
            mEditContent.setSelection(mContent.length());
        }
        mEditContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mTotalCount)});

        // Shows the characters left; for example, a 6-character nickname against the limit of 15
        // shows 9.
        mTxtCount.setText((mTotalCount - mContent.length()) + "");
    }

    private void setupUpdateSingature() {
        mContent = mUserInfo.getSignature();
        mTotalCount = 30;
        setTitle("个性签名");
    }

    private void setupUpdateNickName() {
        mContent = mUserInfo.getNickname();
        mTotalCount = 15;
        setTitle("更改名字");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.id_finish) {
            String content = mEditContent.getText().toString().trim();
            // The input is trimmed but the loaded value is not, so adding only leading or trailing
            // spaces to an unchanged value counts as no change.
            if (content.equals(mContent)) {
                ToastUtils.showLongToast(UpdateNickNameSignatureActivity.this, "内容未改变，无需提交");
            } else {
                mPresenter.updateUserInfo(mType, content);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public UpdateNickNameSignatureContract.Presenter initPresenter() {
        return new UpdateNickNameSignaturePresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length filter keeps s.length() at or below mTotalCount, so the count shown never
        // drops below zero while typing.
        mTxtCount.setText((mTotalCount - s.length()) + "");
    }

    @Override
    public void onUpdateSuccessed(int type) {
        Intent intent = new Intent();
        // The type goes back under the same key that launch used, so the caller knows which field
        // was updated.
        intent.putExtra(EXTRA_REQUEST_CODE, type);
        setResult(RESULT_OK, intent);
        finish();
    }
}
