/*
 * Runs a payment through PayTask on a background thread and turns its result map into an
 * H5PayEvent posted on the BusProvider bus. Each pay call starts its own thread, which blocks in
 * payV2 and then hands the map to mHandler. mHandler is bound to the main looper, so the status
 * checks and event posting happen on the main thread. A status of "9000" yields the success event
 * built from the result text, and every other status yields a failure event carrying a code and a
 * message.
 */
package com.lib.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lib.pay.ali.PayResult;
import com.lib.pay.enums.EPayMode;
import com.lib.pay.event.H5PayEvent;
import com.lib.utils.event.BusProvider;

import java.util.Map;

/**
 * 支付宝支付相关
 */
public class AlipayMain {
    /**
     * Message "what" value for the result map that the pay thread sends to mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * In handleMessage, a message with this value posts a failure event with code "-104" and the
     * text of msg.obj as its message.
     */
    public static final int SDK_CHECK_FLAG = 2;
    private Activity mActivity;

    public AlipayMain(Activity activity) {
        mActivity = activity;
    }

    /**
     * 支付宝支付
     */
    public void pay(final String payInfo) {
        // The work goes to a separate thread because payV2 blocks until the payment flow returns.
        Runnable r = new Runnable() {  // 创建子线程

            @Override
            public void run() { // 子线程中
                PayTask alipay = new PayTask(mActivity); // 创建支付宝支付任务
                // 开始任务，传递信息，返回map
                Map<String, String> result = alipay.payV2(payInfo, true);
                // obtainMessage ties the message to mHandler, so sendMessage delivers the map to
                // handleMessage on the main thread.
                Message msg = mHandler.obtainMessage(); // 创建Message
                msg.what = SDK_PAY_FLAG; // Message 标识号
                msg.obj = result; // 传递消息
                mHandler.sendMessage(msg); // 发送
            }
        };

        // A new thread is started on every call, so two quick calls run two independent payment
        // tasks.
        Thread payThread = new Thread(r); // 创建线程
        payThread.start(); // 开始子线程
    }

    /**
     * Field initializers run at construction, so this handler exists before any pay thread can use
     * it; the explicit main looper does not depend on which thread builds the object.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            PayResult payResult;
            String resultInfo;
            String resultStatus;
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The cast relies on the pay thread always putting the map returned by payV2
                    // into obj for SDK_PAY_FLAG.
                    payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    resultInfo = payResult.getResult();
                    // TextUtils.equals accepts null, so a missing status matches none of the codes
                    // and falls through to the "其它支付错误" branch.
                    resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        BusProvider.getInstance().post(new H5PayEvent(EPayMode.ALI,resultInfo));
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // The literal "8000" is the same value as resultStatus here, because
                            // this branch runs only when they are equal.
                            BusProvider.getInstance().post(new H5PayEvent(false, EPayMode.ALI,"8000", "正在处理中"));

                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // “4000”代表订单支付失败
                            BusProvider.getInstance().post(new H5PayEvent(false, EPayMode.ALI,resultStatus, "订单支付失败"));

                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            // “5000”代表重复请求
                            BusProvider.getInstance().post(new H5PayEvent(false, EPayMode.ALI,resultStatus, "重复请求"));

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // “6001”代表用户中途取消
                            BusProvider.getInstance().post(new H5PayEvent(false, EPayMode.ALI,resultStatus,"取消支付"));

                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            // “6002”代表网络连接出错
                            BusProvider.getInstance().post(new H5PayEvent(false, EPayMode.ALI,resultStatus,"网络连接错误"));

                        } else if (TextUtils.equals(resultStatus, "60004")) {
                            // 支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                            BusProvider.getInstance().post(new H5PayEvent(false, EPayMode.ALI,resultStatus,"支付结果未知"));

                        } else {
                            // 其它值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            BusProvider.getInstance().post(new H5PayEvent(false, EPayMode.ALI,resultStatus,"其它支付错误"));
                        }
                    }
                    break;
                case SDK_CHECK_FLAG:
                    // String concatenation turns a null obj into the text "null" rather than
                    // throwing.
                    BusProvider.getInstance().post(new H5PayEvent(false, EPayMode.ALI,"-104", "" + msg.obj));
                    break;
                default:
                    break;
            }
        }
    };
}
