/*
 * Shows a feedback form whose text box drives a remaining-characters counter, and passes
 * submission to the FeedbackPresenter made in initPresenter. On submit, the presenter reads the
 * trimmed text back through getContents. Once the server accepts it, the presenter calls
 * onSuccessed, which clears the box and shows a toast. Leaving by the toolbar home button or the
 * back key goes through pressHomeBtn, which asks for confirmation while unsent text remains.
 */
package com.bradatra.module.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.lib.utils.util.ToastUtils;

public class FeedBackActivity extends BaseFullToolbarActivity<FeedBackContract.Presenter> implements FeedBackContract.View {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.edit_feed_back)
    EditText mEditFeedBack;
    @BindView(R.id.txt_count)
    TextView mTxtCount;

    /**
     * Only the counter display uses this value; the TextWatcher below does not stop input past it.
     */
    private static final int COUNT = 140;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding must follow setContentView so the views exist; the bound fields stay null until
        // this call.
        ButterKnife.bind(this);
        setTitle("意见反馈");
        mTxtCount.setText(COUNT + "/" + COUNT);
        mEditFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the characters left, for example 20 characters typed gives 120/140.
                mTxtCount.setText(COUNT - editable.length() + "/" + COUNT);
            }
        });
    }


    @OnClick(R.id.btn_submit)
    public void submitClick() {
        // The presenter does the empty-text check and the network call; the 1 is passed through as
        // the feedback type.
        mPresenter.feedback(1);
    }

    /**
     * 启动当前Activity
     */
    public static void launch(final Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    public void onSuccessed() {
        mEditFeedBack.setText("");
        ToastUtils.showShortToast(FeedBackActivity.this, "提交成功，感谢您给我们提出的宝贵意见");
    }

    @Override
    public String getContents() {
        // Trimmed, so text of only spaces counts as empty both in pressHomeBtn and in the
        // presenter's check.
        return mEditFeedBack.getText().toString().trim();
    }

    @Override
    public FeedBackContract.Presenter initPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void pressHomeBtn() {
        String contents = getContents();
        // Empty or blank input leaves at once, with no dialog.
        if (TextUtils.isEmpty(contents)) {
            super.pressHomeBtn();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog);
            builder.setMessage("您的宝贵意见还未提交，是否确定退出?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Calls the base implementation directly, because calling pressHomeBtn here
                    // would open this dialog again.
                    FeedBackActivity.super.pressHomeBtn();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the same unsent-text check as the toolbar home button.
        pressHomeBtn();
    }
}
