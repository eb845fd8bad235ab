/*
 * Base Activity that receives WeChat SDK callbacks. On creation it fetches the handler registered
 * for WEIXIN from ShareManager and passes it the launching intent, with this Activity as the event
 * handler for onReq and onResp.
 */
package com.lib.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lib.share.handler.WXHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信分享回调Activity
 */
public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    WXHandler mWXHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure, such as a missing map entry or a cast error, is printed and swallowed,
        // which leaves mWXHandler null.
        try {
            mWXHandler = (WXHandler) ShareManager.getInstance().getHandler(SHARE_MEDIA.WEIXIN).getHandler();
            mWXHandler.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReq(BaseReq baseReq) {
        mWXHandler.onReq(this, getIntent(), baseReq);
        // Each callback closes the Activity once the handler has processed the request or
        // response.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        mWXHandler.onResp(baseResp);
        finish();
    }
}
