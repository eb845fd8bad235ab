/*
 * Shows a static page with a fixed title and a confirm button that closes it. It uses no
 * presenter.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.rennolix.library.contract.IPresenter;

public class IdentificationActivity extends BaseFullToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        setTitle("资料正在审核中");
    }

    @Override
    public IPresenter initPresenter() {
        // Returns null because nothing on this screen needs a presenter.
        return null;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, IdentificationActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_sure)
    public void sureClick() {
        finish();
    }
}
