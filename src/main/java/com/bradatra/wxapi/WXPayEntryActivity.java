/*
 * Receives WeChat SDK results. `onCreate` and `onNewIntent` pass the incoming intent to an
 * `IWXAPI`, which calls back `onResp`. `onResp` records the outcome in the static `WXPAYSTATE`,
 * posts an `H5PayEvent` on the shared bus, and finishes the activity.
 */
package com.bradatra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lib.pay.enums.EPayMode;
import com.lib.pay.event.H5PayEvent;
import com.lib.pay.wechat.Constants;
import com.lib.utils.event.BusProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {



    private static final String TAG             = "MicroMsg.SDKSample.WXPayEntryActivity";
    /**
     * Static, so it is shared across instances; it is set true only by errCode 0.
     */
    public static        boolean WXPAYSTATE       = false;
    private              IWXAPI  api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The API is created per activity instance with the app id from `Constants`, and
        // `onNewIntent` reuses it.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` makes later `getIntent` calls return the newest intent, not the one the
        // activity started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("====微信支付返回码====", resp.errCode + "");
        String errInfo = "";
        Log.e("debug", "transaction=" + resp.transaction);
        Log.e("debug", "transaction=" + resp.errStr);

        // Success posts the event with the transaction and returns early, so the failure event
        // below is never posted for errCode 0.
        if (resp.errCode == 0) {
            WXPAYSTATE = true;
            BusProvider.getInstance().post(new H5PayEvent(EPayMode.WECHAT, resp.transaction));
            finish();
            return;
        } else if (resp.errCode == -1) {
            WXPAYSTATE = false;
            errInfo = "支付失败";
        } else if (resp.errCode == -2) {
            WXPAYSTATE = false;
            errInfo = "取消支付";
        } else if (resp.errCode == -3) {
            WXPAYSTATE = false;
            errInfo = "发送失败";
        } else if (resp.errCode == -4) {
            WXPAYSTATE = false;
            errInfo = "认证失败";
        } else if (resp.errCode == -5) {
            WXPAYSTATE = false;
            errInfo = "不支持微支付";
        }
        // Codes other than 0 through -5, such as -6, reach this point with an empty `errInfo` and
        // leave `WXPAYSTATE` unchanged.
        BusProvider.getInstance().post(new H5PayEvent(false, EPayMode.WECHAT, resp.errCode + "", errInfo));
        finish();
    }

}
