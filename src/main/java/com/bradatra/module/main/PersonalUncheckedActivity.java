/*
 * Shows a real-name verification prompt with a button that opens QualificationActivity for a
 * result with request code 1. A RESULT_OK for that code closes this screen. The home button and
 * the back key both close it through ActivityManager instead of the default back handling. It
 * supplies no presenter.
 */
package com.bradatra.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.module.login.ui.QualificationActivity;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.ActivityManager;

public class PersonalUncheckedActivity extends BaseFullToolbarActivity {
    @BindView(R.id.txt_msg)
    TextView mTxtMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_unchecked1);
        ButterKnife.bind(this);

        setTitle("实名认证");
    }

    @OnClick(R.id.btn_go_check)
    public void onGoChickClick() {
        // Request code 1 is the value onActivityResult matches below.
        QualificationActivity.launch(this, false, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves this screen open.
        if(requestCode == 1) {
            if(resultCode == RESULT_OK) 
                finish();
        }
    }

    @Override
    protected void pressHomeBtn() {
        onCloseClick();
    }

    private void onCloseClick() {
        // Finishing goes through the shared ActivityManager rather than plain finish(), so that
        // manager is the one that removes this activity.
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true, so the default back handling does not
        // run for it.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PersonalUncheckedActivity.class));
    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }
}
