/*
 * Creates a payment order over HTTP and then launches the client SDK that matches the returned pay
 * data. pay rejects modes other than ALI and WECHAT, and rejects WECHAT when its client app is
 * missing. It then stores the mode, shows a progress dialog and sends a GET or a form POST through
 * OkHttp with the caller's interceptor. The response callback parses the JSON body and reports to
 * mHandler, which closes the dialog and either posts a failure H5PayEvent or passes the payInfo
 * string to aliPay or wechatPay. The last mode is kept in SPUtils under a fixed key, so the static
 * helpers work without an instance.
 */
package com.lib.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lib.pay.enums.EPayMode;
import com.lib.pay.event.H5PayEvent;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.GsonUtil;
import com.lib.utils.util.SPUtils;
import com.lib.utils.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {
    /**
     * Static and overwritten with the raw body of each order response, including bodies that later
     * fail to parse as JSON.
     */
    public static String mResponseStr = "";
    /**
     * Static; each pay call that passes the mode checks sets it, and it is copied into
     * PayInfo.phone on success.
     */
    public static String mPhone = "";
    private ProgressDialog mProgressDialog;
    /**
     * Set at the start of each pay call and read later by the HTTP callback and the handler, so
     * events use whatever mode the most recent pay call stored.
     */
    private EPayMode mEPayMode;
    private Interceptor mHeaderInterceptor;//拦截器
    private Activity mActivity;
    private static final long CONN_TIME_OUT = 30000L;
    private static final String PAY_LAST_PAY_MODE = "PAY_LAST_PAY_MODE";

    /**
     * Message codes sent from the OkHttp callback and wechatPay to mHandler.
     */
    private static final int ORDER_CREATE_HTTP_FAILED = 0x01;
    private static final int ORDER_CREATE_FAILED = 0x02;
    private static final int ORDER_CREATE_SUCCESSED = 0x03;

    /**
     * A Handler built without a looper binds to the thread that constructs this PayHelper; the
     * OkHttp callbacks post here so dialog and SDK work runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Every outcome closes the progress dialog first, including success before the payment
            // screen starts.
            dismissDialog();
            switch (msg.what) {
                case ORDER_CREATE_HTTP_FAILED:
                    BusProvider.getInstance().post(new H5PayEvent(false, mEPayMode, "-102", "创建订单失败"));
                    break;
                case ORDER_CREATE_FAILED:
                    // Splits the "code&&&&msg" string built in onResponse; for example, code 3
                    // with msg "expired" gives info[0] = "3" and info[1] = "expired".
                    String[] info = msg.obj.toString().split("&&&&");
                    BusProvider.getInstance().post(new H5PayEvent(false, mEPayMode, info[0], info[1]));
                    break;
                case ORDER_CREATE_SUCCESSED:
                    PayInfo payInfo = (PayInfo) msg.obj;

                    // Only ALI and WECHAT reach this point, because pay returns early for every
                    // other mode.
                    if (payInfo.mEPayMode == EPayMode.ALI) {
                        aliPay(payInfo.payInfo);
                    } else if (payInfo.mEPayMode == EPayMode.WECHAT) {
                        wechatPay(payInfo.payInfo);
                    }
                    break;
            }
        }
    };

    public PayHelper(Activity activity, Interceptor interceptor) {
        mActivity = activity;
        mHeaderInterceptor = interceptor;
    }

    public void pay(String payModeStr, String requestType, String url, String params, String phone) {
        // prase maps the string to an EPayMode; any result other than ALI or WECHAT ends with a
        // "-100" event and no request.
        mEPayMode = EPayMode.prase(payModeStr);

        if (mEPayMode != EPayMode.ALI && mEPayMode != EPayMode.WECHAT) {
            BusProvider.getInstance().post(new H5PayEvent(false, mEPayMode, "-100", "暂不支持该类型充值"));
            return;
        }

        //确认是否安装微信客户端
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, null);
        // The install check only blocks WECHAT; ALI continues whatever isWXAppInstalled returns.
        if (mEPayMode == EPayMode.WECHAT && !wxapi.isWXAppInstalled()) {
            BusProvider.getInstance().post(new H5PayEvent(false, mEPayMode, "-101", "请先安装微信客户端"));
            return;
        }

        // The mode is saved before the order request, so it is stored even when order creation
        // later fails.
        saveLastPayMode(mActivity,mEPayMode.getType());

        mPhone = phone;
        final Request.Builder requestBuilder = new Request.Builder();

        // showDialog returns without showing anything when the Activity is finishing, and in that
        // case it also clears mActivity.
        showDialog();

        requestBuilder.url(url);
        // Any requestType other than "post" in any letter case becomes a GET, and params are then
        // not sent.
        if (requestType.toLowerCase().equals("post")) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBodyBuild(formBuilder, params);
            requestBuilder.post(formBuilder.build());
        } else {
            requestBuilder.get();
        }

        final Request request = requestBuilder.build();

        // A new client with 30-second connect, write and read timeouts is built on every pay call.
        OkHttpClient.Builder build = new OkHttpClient.Builder()
                .connectTimeout(CONN_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(CONN_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(CONN_TIME_OUT, TimeUnit.MILLISECONDS);

        OkHttpClient client = build.addInterceptor(mHeaderInterceptor).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every transport failure becomes the same "-102" event through
                // ORDER_CREATE_HTTP_FAILED.
                mHandler.sendEmptyMessage(ORDER_CREATE_HTTP_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    mResponseStr = responseStr;
                    JSONObject responseJsonObject = new JSONObject(responseStr);
                    JSONObject stateObject = responseJsonObject.getJSONObject("state");
                    int stateCode = stateObject.getInt("code");

                    Message msg = Message.obtain();
                    // A non-zero state code means the server refused the order; code and message
                    // are joined with "&&&&" so they travel as a single msg.obj string.
                    if (stateCode != 0) {
                        msg.what = ORDER_CREATE_FAILED;
                        msg.obj = stateCode + "&&&&" + stateObject.getString("msg");
                    } else {
                        // Success requires data.localData.payInfo; a missing key throws
                        // JSONException, which is reported the same way as a network failure.
                        JSONObject dataObject = responseJsonObject.getJSONObject("data");
                        JSONObject localDataObject = dataObject.getJSONObject("localData");
                        String payInfo = localDataObject.getString("payInfo");

                        PayInfo info = new PayInfo();
                        info.mEPayMode = mEPayMode;
                        info.payInfo = payInfo;
                        info.phone = mPhone;

                        msg.what = ORDER_CREATE_SUCCESSED;
                        msg.obj = info;
                    }
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ORDER_CREATE_HTTP_FAILED);
                }
            }
        });
    }

    /**
     * @param str 支付宝支付
     */
    public void aliPay(String str) {

        // No event is posted when the payment is skipped because the Activity is gone or
        // finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // A new AlipayMain is made for each payment, and its own handler posts the result event.
        new AlipayMain(mActivity).pay(str);
    }

    /**
     * toast显示
     *
     * @param msg
     */
    private void showToast(String msg) {

        Looper.prepare();

        ToastUtils.showShortToast(mActivity, msg);

        Looper.loop();
    }

    /**
     * formbody build
     */
    private void formBodyBuild(FormBody.Builder builder, String params) {

        // GsonUtil.map parses params as a JSON object; a null or empty map adds no fields and
        // leaves an empty form body.
        Map<String, String> data = GsonUtil.map(params);
        if (null != data && data.size() > 0) {
            Set<String> sets = data.keySet();
            for (String s : sets) {
                builder.add(s, data.get(s));
            }
        }
    }

    /**
     * 对话框显示
     */
    private void showDialog() {

        // Only a non-null Activity that is finishing stops the dialog.
        if (mActivity != null && mActivity.isFinishing()) {
            mActivity = null;
            return;
        }
        // The dialog is built once and reused by later pay calls on the same instance.
        if (null == mProgressDialog) {

            mProgressDialog = new ProgressDialog(mActivity, android.R.style.Theme_Material_Light_Dialog);
            mProgressDialog.setMessage("正在创建订单请稍后");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    /**
     * 对话框隐藏
     */
    private void dismissDialog() {

        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 微信支付
     */
    private void wechatPay(String payInfo) {

        final IWXAPI iwxapi;
        try {
            // payInfo must be a JSON object with appid, partnerid, prepayid, package, noncestr,
            // timestamp and sign; a missing or mistyped field is reported as "-102".
            JSONObject payInfoJsonObject = new JSONObject(payInfo);
            String appid = payInfoJsonObject.getString("appid");
            String partnerid = payInfoJsonObject.getString("partnerid");
            String prepayid = payInfoJsonObject.getString("prepayid");
            String pkg = payInfoJsonObject.getString("package");
            String noncestr = payInfoJsonObject.getString("noncestr");
            long timestamp = payInfoJsonObject.getLong("timestamp");
            String sign = payInfoJsonObject.getString("sign");

            iwxapi = WXAPIFactory.createWXAPI(mActivity, null); //初始化微信api
            // The app id used for registration comes from the order response, not from local
            // configuration.
            iwxapi.registerApp(appid); //注册appid  appid可以在开发平台获取

            PayReq request = new PayReq();
            request.appId = appid;
            request.partnerId = partnerid;
            request.prepayId = prepayid;
            request.packageValue = pkg;
            request.nonceStr = noncestr;
            // The timestamp is read as a long and sent as its decimal text, so 12345 becomes
            // "12345".
            request.timeStamp = timestamp + "";
            request.sign = sign;
            // sendReq only launches the payment; this class does not handle the outcome.
            iwxapi.sendReq(request);//发送调起微信的请求
        } catch (JSONException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(ORDER_CREATE_HTTP_FAILED);
        }
    }

    public static void saveLastPayMode(Context context, int payModeCode) {
        SPUtils.put(context, PAY_LAST_PAY_MODE, payModeCode);
    }

    public static EPayMode getLastPayMode(Context context) {
        // SPUtils.get returns an Object that is cast to int and turned into text for prase; with
        // nothing stored, the default 0 gives "0".
        return EPayMode.prase((int)SPUtils.get(context, PAY_LAST_PAY_MODE, 0) + "");
    }

    public static void removeLastPayMode(Context context) {
        // Clearing writes 0, the same value that getLastPayMode falls back to when nothing is
        // stored.
        saveLastPayMode(context, 0);
    }

    /**
     * Carries the parsed order result from the OkHttp callback thread to mHandler in a single
     * msg.obj.
     */
    private static class PayInfo {
        EPayMode mEPayMode;
        String payInfo;
        String phone;
    }
}
