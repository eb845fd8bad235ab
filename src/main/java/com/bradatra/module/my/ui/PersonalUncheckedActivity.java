/*
 * Real-name verification prompt with two exits: go on to QualificationActivity, or close. How it
 * closes depends on isFromLogin. When opened from login, every activity tracked by ActivityManager
 * is finished and MainActivity is opened; otherwise only this screen ends. The toolbar home button
 * and the back key both take the close path.
 */
package com.bradatra.module.my.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.MainActivity;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.module.login.ui.QualificationActivity;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.ActivityManager;

public class PersonalUncheckedActivity extends BaseFullToolbarActivity {

    private static final String EXTRA_IS_FROM_LOGIN = "EXTRA_IS_FROM_LOGIN";

    private boolean isFromLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_unchecked);
        ButterKnife.bind(this);
        setTitle("实名认证");

        // A missing extra counts as coming from login because the default is true, while
        // launch(ctx) passes false.
        isFromLogin = getIntent().getBooleanExtra(EXTRA_IS_FROM_LOGIN,true);

    }

    @OnClick(R.id.btn_close)
    public void onCloseClick(){
        if(isFromLogin){
            ActivityManager.getInstance().finishAllActivity();
            MainActivity.launch(this,true);
            return;
        }
        ActivityManager.getInstance().finishActivity(this);
    }

    /**
     * Request code 1 is matched in onActivityResult, where an OK result finishes this prompt.
     */
    @OnClick(R.id.btn_go_check)
    public void onGoChickClick(){
        QualificationActivity.launch(this,true,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode== Activity.RESULT_OK){
            finish();
        }
    }

    @Override
    protected void pressHomeBtn() {
        onCloseClick();
    }

    /**
     * The back key is consumed here and sent to onCloseClick, so default back handling does not
     * run for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onCloseClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static void launch(Context ctx){
        launch(ctx,false);
    }

    public static void launch(Context context,boolean isFromLogin) {
        Intent intent = new Intent(context, PersonalUncheckedActivity.class);
        intent.putExtra(EXTRA_IS_FROM_LOGIN,isFromLogin);
        context.startActivity(intent);

    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }
}
