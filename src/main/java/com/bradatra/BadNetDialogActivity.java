/*
 * Shows a blocking dialog telling a logged-in user that the network can't be used, and sends them
 * back to login. launch drops the request when nobody is logged in and passes two flags.
 * isCheckSuccess chooses between a data-used-up message and a generic network-error title. isFlow
 * decides whether the data message also offers a cancel button. Every re-login button runs
 * reLoginClick, which finishes the tracked activities and then opens LoginActivity in network
 * mode.
 */
package com.bradatra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.entites.UserInfo;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.rennolix.library.util.ActivityManager;

/**
 * 网络不好的dialog
 */
public class BadNetDialogActivity extends Activity {



    private static final String EXTRA_CHECK_SUCCESS = "EXTRA_CHECK_SUCCESS";
    private static final String EXTRA_FLOW = "EXTRA_FLOW";

    public static void launch(Context context, boolean isCheckSuccess, boolean isFlow) {
        // When nobody is logged in, nothing is started at all.
        if(!UserUtil.isLogined(context)){
            return;
        }
        Intent intent = new Intent(context, BadNetDialogActivity.class);
        intent.putExtra(EXTRA_CHECK_SUCCESS, isCheckSuccess);
        intent.putExtra(EXTRA_FLOW, isFlow);
        // NEW_TASK lets a non-activity context start this; CLEAR_TOP reuses an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to false, and that combination leads to the generic network-error
        // dialog at the end.
        boolean isCheckSuccess = getIntent().getBooleanExtra(EXTRA_CHECK_SUCCESS, false);
        boolean isFlow = getIntent().getBooleanExtra(EXTRA_FLOW, false);

        if (isCheckSuccess) {
            // 网络连接成功，判断用户是否登陆
           UserInfo userInfo = UserUtil.getUserInfo(this);
            // With no stored user, or one that is not logged in, the activity closes without
            // showing anything.
            if (userInfo == null) {
                finish();
                return;
            }
            if (!userInfo.isLogined()) {
                finish();
                return;
            }


            final CustomMaterialDialog dialog = new CustomMaterialDialog(this);
            dialog.content("您的流量已不足，暂时无法上网。如您在海上无法上网充值，请让其他人代充；如您已充值仍旧无法上网，请点击重新登录。");


            // Listeners are matched to buttons by position, so the array order has to follow the
            // btnText order.
            OnBtnClickL [] listeners = null;

            if(!isFlow){
                // 按钮只有1个，显示重新登录
                dialog.btnNum(1);
                dialog.btnText("重新登录");

                listeners = new OnBtnClickL[]{new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        reLoginClick(dialog);

                    }
                }};
            }else {

                // 显示两个按钮 取消/重新登录
                dialog.btnText("取消", "重新登录");

                listeners = new OnBtnClickL[]{new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Cancel also finishes the activity, because it has no layout of its own
                        // and exists only to host the dialog.
                        dialog.dismiss();
                        BadNetDialogActivity.this.finish();

                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        reLoginClick(dialog);
                    }
                }};
            }

            dialog.setOnBtnClickL(listeners);
            // With outside touches and the back key both disabled, a button is the only way to
            // close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            // The return keeps the generic dialog below from also being built.
            return;
        }


        final CustomMaterialDialog dialog = new CustomMaterialDialog(this);
        dialog.title("当前网络异常，请重新登录");
        dialog.btnNum(1);
        dialog.btnText("重新登录");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                reLoginClick(dialog);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void reLoginClick(Dialog dialog) {
        Thread thread = Thread.currentThread();
        long id = thread.getId();

        // Tracked activities are finished first, and this one after its dialog is dismissed, so
        // the login screen is started last.
        ActivityManager.getInstance().finishAllActivity();
        dialog.dismiss();
        finish();
        LoginActivity.launchWithNetMode(BadNetDialogActivity.this);
    }
}
