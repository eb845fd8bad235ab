/*
 * Shows a fixed agreement layout under its own title with no logic of its own. initPresenter
 * returns null, so nothing here may call mPresenter.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.rennolix.library.contract.IPresenter;

/**
 * 用户协议（实名认证页“用户协议”链接）
 */
public class UserProtocolActivity extends BaseFullToolbarActivity<IPresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        setTitle(R.string.qualification_protocol);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserProtocolActivity.class));
    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }
}
