/*
 * Error handling for recharge screens, with a mode fixed at construction. In flow-charge mode
 * every error goes to the base handler. Otherwise, errors from the annual AliPay recharge
 * interface show a one-button "充值失败" dialog with the error message, and any other error goes to
 * the base handler. In both modes the error view's visibility follows the canShowErrorView flag.
 */
package com.bradatra.module.proxy;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.lib.base.CustomMaterialDialog;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;

public class RechargeOnlineProxy extends PresenterProxy {

    protected final View mErrorView;
    private final boolean isFlowCharge;
    /**
     * Starts false, so the error view is hidden on errors until canShowErrorView(true) is called.
     */
    private boolean canShowErrorView;

    public RechargeOnlineProxy(Context context, View errorView, boolean isFlowCharge) {
        super(context);
        this.mErrorView = errorView;
        this.isFlowCharge = isFlowCharge;
    }

    @Override
    public void onShowError(ApiError error) {
        if (isFlowCharge) {
            super.onShowError(error);
        }

        // This runs in both modes and before the dialog decision, so the view's state follows the
        // flag whatever else happens.
        if (canShowErrorView) {
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.GONE);
        }


        if (!isFlowCharge) {
            // The interface is matched by its exact name string; any other interface falls through
            // to the base handler.
            if (error.getInterfaceName().equals("user/setRechargeAnnualWithAliPayV1")) {
                final CustomMaterialDialog dialog = new CustomMaterialDialog(mContext);
                dialog.title("充值失败");
                dialog.content(error.getMessage());
                dialog.btnText("确认");
                dialog.btnNum(1);
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }

                });
                dialog.show();
            } else {
                super.onShowError(error);
            }
        }
    }

    /**
     * Only affects later errors; the view's visibility changes at the next onShowError call.
     */
    public void canShowErrorView(boolean canShowErrorView) {
        this.canShowErrorView = canShowErrorView;
    }
}
