/*
 * Static helpers that build and show dialogs: a permission prompt leading to the app details page,
 * a sex picker, a no-network prompt that cannot be cancelled, and a spinner progress dialog. Each
 * helper shows its dialog at once. showNoNetWorkDialog and showProgressDialog also return their
 * dialog so the caller can dismiss it later.
 */
package com.bradatra.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.bradatra.enums.ESex;
import com.bradatra.module.my.listener.OnSexSelectListener;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lib.base.CustomMaterialDialog;

/**
 * 常用对话框
 */
public class DialogUtil {

    private DialogUtil() {
    }

    /**
     * 权限被拒绝：提示并可跳转到应用详情页开启权限
     */
    public static void openPermission(final Context context, String content) {
        final CustomMaterialDialog dialog = new CustomMaterialDialog(context);
        dialog.title("权限申请");
        dialog.content(content);
        dialog.btnNum(2);
        // The listeners passed to setOnBtnClickL follow the same order as these button texts.
        dialog.btnText("取消", "去设置");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // The dialog is dismissed before the settings page opens, so it is gone
                        // when the user returns.
                        AppUtils.startAppDetails(context);
                    }
                });
        dialog.show();
    }

    public static void openCallPhonePersmission(Context context) {
        // Shortcut that calls openPermission with the fixed call-phone text.
        openPermission(context, "拨打电话权限被禁止，请先开通拨打电话权限");
    }

    /**
     * 性别选择
     */
    public static void showSexDialog(Context context, final OnSexSelectListener listener) {
        // sexes and items are kept in the same order, so a clicked position maps straight back to
        // an ESex; position 1 gives GIRL.
        final ESex[] sexes = {ESex.BOY, ESex.GIRL};
        String[] items = {sexes[0].getSex(), sexes[1].getSex()};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, items, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The bounds check drops positions outside the two items, and a null listener only
                // closes the sheet.
                if (listener != null && position >= 0 && position < sexes.length) {
                    listener.onSexSelect(sexes[position]);
                }
            }
        });
    }

    /**
     * 无网络：不可取消，可去设置网络或退出；网络恢复后由调用方关闭
     */
    public static Dialog showNoNetWorkDialog(final Activity activity) {
        final CustomMaterialDialog dialog = new CustomMaterialDialog(activity);
        dialog.title("网络不可用");
        dialog.content("当前无可用网络，请检查网络设置");
        dialog.btnNum(2);
        dialog.btnText("退出", "设置网络");
        // Both flags stop the back key and outside taps from closing the dialog, so the user must
        // choose exit or settings.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        activity.finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // This button does not dismiss the dialog, so it is still shown when the
                        // user comes back from settings.
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * 显示一个转圈的进度框并返回它
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        // The dialog cannot be cancelled by the user, so the caller has to dismiss the returned
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
