/*
 * Sells flow packages and VOIP packages through Alipay and lists the packages on offer.
 * submitOrderByAli() validates the phone number, remembers in isFlowRecharge which kind of order
 * it is, and asks the server for a signed order; alipay() hands that order to the Alipay SDK on a
 * worker thread. The SDK result comes back through mHandler, which posts a flow or VOIP recharge
 * event on success, using the stored flag, and shows a toast otherwise. The VOIP package list is
 * cached through UserUtil and reused only on the day it was stored.
 */
package com.bradatra.module.recharge.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.bradatra.Injection.Injection;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanListWapper;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FlowComboBean;
import com.bradatra.entites.OrderInfo;
import com.bradatra.entites.PayResultInfo;
import com.bradatra.event.RechargeUserEvent;
import com.bradatra.event.RechargeVoipEvent;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.recharge.contract.RechargeContract;
import com.bradatra.module.recharge.data.RechargeDataSource;
import com.bradatra.module.recharge.entities.FlowPackageEntity;
import com.bradatra.module.recharge.ui.PayResultActivity;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.lib.pay.ali.PayResult;
import com.lib.pay.enums.EPayMode;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class RechargePresenter extends AbsPresenter<RechargeContract.View>
        implements RechargeContract.Presenter {
    /**
     * Used to build the Alipay PayTask and as the context for toasts raised from the handler.
     */
    private Activity mActivity;
    private RechargeDataSource mDataSource;

    public static final int PAY_ALI = 1;
    public static final int PAY_WEIXIN = 2;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the presenter, normally the UI thread; this lets the SDK result leave the payment
     * thread before the view and toasts are touched.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_ALI:
                    // msg.obj is the Map that alipay() stores from PayTask.payV2().
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("debug", "code result=" + payResult.getResult() + "  resultStatus=" + resultStatus);
                    // On success no toast is shown here; the posted event carries the outcome, and
                    // the event type depends on the order kind stored by submitOrderByAli().
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (isFlowRecharge) {
                            RechargeUserEvent event = new RechargeUserEvent(EPayMode.ALI);
                            BusProvider.getInstance().post(event);
                        }else{
                            RechargeVoipEvent event = new RechargeVoipEvent(EPayMode.ALI, mView.getVoipType());
                            BusProvider.getInstance().post(event);
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        String msg1 = "";
                        // Status 8000 gets a "still being confirmed" toast; every other
                        // non-success status gets a generic failure toast.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            msg1 = "支付结果确认中!";
                        } else {
                            msg1 = "支付失败!";
                        }
                        ToastUtils.showShortToast(mActivity, msg1);
                    }
                    break;
                case PAY_WEIXIN:
                    // Shows whatever object the message carries, joined to a fixed prefix.
                    ToastUtils.showShortToast(mActivity, "检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Written by submitOrderByAli() before the request starts and read later by the handler, so a
     * second order submitted before the first payment returns replaces it.
     */
    private boolean isFlowRecharge;

    public RechargePresenter(Activity activity, @NonNull RechargeContract.View view) {
        super(view);
        mActivity = activity;
        // The data source is built from mContext, which the superclass constructor has set up by
        // this point.
        mDataSource = Injection.provideRechatgeDataSource(mContext);
    }

    @Override
    public void submitOrderByAli(boolean isFlow, String mobile, String flowComboId) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(mContext, "请输入手机号码");
            return;
        } else if (!AppUtils.matcherMobile(mobile)) {
            ToastUtils.showShortToast(mContext, "请输入正确格式手机号");
            return;
        }
        // Stored even though the request may fail; a failure only means the handler receives no
        // message.
        isFlowRecharge = isFlow;
        if (isFlow){
            addSubscribe(ApiClient.getApiService()
                    .submitOrderByAli(mobile, flowComboId)
                    .compose(RetrofitUtil.getInstance().applySchedulers())
                    .subscribe(newSubscriber("user/setRechargeFlowWithAlipayV1", new Action1<BeanWapper<OrderInfo>>() {
                        @Override
                        public void call(BeanWapper<OrderInfo> orderInfoBeanWapper) {
                            OrderInfo orderInfo = orderInfoBeanWapper.getLocalData();
                            alipay(orderInfo.getPayInfo());

                        }
                    })));
        }else{
            addSubscribe(ApiClient.getApiService()
                    .submitVoipOrderByAli(mobile, flowComboId, mView.getVoipType() + "")
                    .compose(RetrofitUtil.getInstance().applySchedulers())
                    .subscribe(newSubscriber("user/setRechargeAnnualWithAliPayV1", new Action1<BeanWapper<OrderInfo>>() {
                        @Override
                        public void call(BeanWapper<OrderInfo> orderInfoBeanWapper) {
                            OrderInfo orderInfo = orderInfoBeanWapper.getLocalData();
                            alipay(orderInfo.getPayInfo());
                        }
                    })));
        }
    }

    @Override
    public void getFlowPackageList(boolean isFlow) {
        if (isFlow){
            // Flow packages come through the data source, which here gets no scheduler transform.
            addSubscribe(mDataSource.getFlowPackageList()
                    .subscribe(newSubscriber("user/getFlowComboListV1", new Action1<BeanWapper<FlowComboBean>>() {
                        @Override
                        public void call(BeanWapper<FlowComboBean> wapper) {
                            FlowComboBean bean = wapper.getLocalData();
                            mView.onGetPackageList(bean.getCommon());
                            List<FlowComboBean.Monthly> monthly = bean.getMonthly();
                            // 处理包月特惠
                            if (monthly != null && monthly.size() > 0){
                                mView.onFlowDiscounts(monthly.get(0));
                            }else{
                                mView.onFlowDiscountsFailed();
                            }
                        }
                    })));
        }else{
            List<FlowPackageEntity> voipComboList = UserUtil.getVoipComboList();
            // The cache is reused only when it is non-empty and its first entry was created today;
            // anything else, including a stale list, triggers a fresh request.
            if (voipComboList != null && !voipComboList.isEmpty()
                    && DateUtils.isSameDay(voipComboList.get(0).getCreateTime())){
                checkVOIPFirstItem(voipComboList);
                mView.onGetVOIPPackageList();
                mView.onGetPackageList(voipComboList);
            }else{
                addSubscribe(ApiClient.getApiService()
                        .getVoipComboListV1()
                        .compose((RetrofitUtil.getInstance().applySchedulers()))
                        .subscribe(newSubscriber("user/getVoipComboListV1", new Action1<BeanListWapper<FlowPackageEntity>>() {
                            @Override
                            public void call(BeanListWapper<FlowPackageEntity> wapper) {

                                List<FlowPackageEntity> voipList = wapper.getLocalData();
                                // The fresh list is cached before the first item is marked, so the
                                // stored entries and the shown entries are the same objects when
                                // marked.
                                UserUtil.setVoipComboList(voipList);
                                checkVOIPFirstItem(voipList);
                                mView.onGetVOIPPackageList();
                                mView.onGetPackageList(voipList);
                            }
                        }))
                );
            }
        }
    }
    // 默认第一项是选中的
    private void checkVOIPFirstItem(List<FlowPackageEntity> voipList) {
        // A null or empty list is left alone, so the view then gets no preselected item.
        if (voipList != null){
            if (voipList.size() == 0)return;
            voipList.get(0).setChecked(true);
        }
    }

    @Override
    public void getLastPayFlow(int id) {
        addSubscribe(ApiClient.getApiService()
                        .getLastRechargeFlowRecord(id)
                        .compose((RetrofitUtil.getInstance().applySchedulers()))
                        .subscribe(newSubscriber("user/getLastRechargeFlowRecordV1", new Action1<BeanWapper<PayResultInfo>>() {
                            @Override
                            public void call(BeanWapper<PayResultInfo> wapper) {
                                // The success toast comes before the result screen opens; the
                                // account shown is the one the server returns, not the view's
                                // input.
                                ToastUtils.showShortToast(mActivity, "充值成功");
                                PayResultInfo bean = wapper.getLocalData();
                                String account = bean.getAccount();
                                PayResultActivity.launch(mContext,
                                        account,
                                        bean.getPrice(),
                                        bean.getFlow(),
                                        EPayMode.ALI.getMode());
                            }
                        }))
        );
    }

    /**
     * payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread and the
     * result is passed back through mHandler.
     */
    private void alipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = mHandler.obtainMessage();
                msg.what = PAY_ALI;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Converts milliseconds to whole seconds by integer division, for example 12,345 ms gives 12.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Source retention means this marker annotation is dropped at compile time and cannot be seen
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayMode {

    }
}
