/*
 * Drives prepaid-card recharge and the lookup of an earlier payment's result for the card screen.
 * recharge() reads the phone number, card number and password from the view, stops with a toast at
 * the first missing or badly formatted value, and only then sends the request. Both recharge() and
 * getPayFlow() open PayResultActivity on success, and each sets the isCanCancel flag before
 * subscribing, so the flag reports which kind of request was started last.
 */
package com.bradatra.module.recharge.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.PayResultInfo;
import com.bradatra.event.RechargeCardEvent;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.recharge.contract.CardRechargeContract;
import com.bradatra.module.recharge.ui.PayResultActivity;
import com.bradatra.util.AppUtils;
import com.lib.pay.enums.EPayMode;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import rx.functions.Action1;

public class CardRechargePresenter extends AbsPresenter<CardRechargeContract.View>
        implements CardRechargeContract.Presenter {

    /**
     * False while a card recharge is in flight and true while a pay-flow lookup is in flight; read
     * back through isCanCancel().
     */
    private boolean isCanCancel;

    public CardRechargePresenter(@NonNull CardRechargeContract.View view) {
        super(view);
    }
    @Override
    public void recharge() {
        // Validation order is phone, then card number, then password, so only the first failing
        // field gets a toast.
        String moible = mView.getMoible();
        if (TextUtils.isEmpty(moible)) {
            ToastUtils.showShortToast(mContext, "请输入手机号");
            return;
        } else if (!AppUtils.matcherMobile(moible)) {
            ToastUtils.showShortToast(mContext, "请输入正确格式手机号");
            return;
        }

        String cardNum = mView.getCardNum();
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.showShortToast(mContext, "请输入卡号");
            return;
        }

        String password = mView.getPassword();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(mContext, "请输入密码");
            return;
        }
        // Set before subscribing so any isCanCancel() query made while this request runs already
        // sees false.
        isCanCancel = false;
        addSubscribe(ApiClient.getApiService()
                .recharge(moible, cardNum, password)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/setRechargeFlowWithCardV1", new Action1<BeanWapper<PayResultInfo>>() {
                    @Override
                    public void call(BeanWapper<PayResultInfo> wapper) {
                        // Other screens are told of the card recharge before this view hears of
                        // success and before the result screen opens.
                        BusProvider.getInstance().post(new RechargeCardEvent(EPayMode.CARD));
                        mView.onSuccessed();
                        PayResultInfo bean = wapper.getLocalData();
                        // The phone number is read from the view again at callback time, not
                        // reused from the value that was submitted.
                        PayResultActivity.launch(mContext,
                                mView.getMoible(),
                                bean.getPrice(),
                                bean.getFlow(),
                                EPayMode.CARD.getMode());
                    }
                }))
        );
    }

    @Override
    public void getPayFlow(String orderId) {
        // Unlike recharge(), this lookup reports itself as cancellable.
        isCanCancel = true;
        addSubscribe(ApiClient.getApiService()
                .getPayFlow(orderId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/getPayFlowV1", new Action1<BeanWapper<PayResultInfo>>() {
                    @Override
                    public void call(BeanWapper<PayResultInfo> wapper) {
                        PayResultInfo bean = wapper.getLocalData();
                        PayResultActivity.launch(mContext,
                                mView.getMoible(),
                                bean.getPrice(),
                                bean.getFlow(),
                                EPayMode.CARD.getMode());
                    }
                }))
        );
    }

    @Override
    public boolean isCanCancel() {
        return isCanCancel;
    }

    @Override
    public boolean isShowDialog() {
        // Card requests always ask for the loading dialog.
        return true;
    }
}
