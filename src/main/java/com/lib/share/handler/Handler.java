/*
 * Base type for platform share handlers. ShareManager calls onCreate to bind the context and
 * platform config, then calls share; onActivityResult and release do nothing unless a subclass
 * overrides them.
 */
package com.lib.share.handler;

import android.content.Context;
import android.content.Intent;

import com.lib.share.PlatformConfig;
import com.lib.share.ShareListener;
import com.lib.share.content.ShareContent;

public abstract class Handler {

    protected Context mContext;
    protected PlatformConfig.Platform mPlatform;

    public abstract boolean share(ShareContent shareContent, ShareListener shareListener);

    public Context getContext() {
        return mContext;
    }

    public void onCreate(Context context, PlatformConfig.Platform platform) {
        this.mContext = context;
        this.mPlatform = platform;
    }

    protected void assertShareContentNull(ShareContent shareContent) {
        if (null == shareContent) {
            throw new NullPointerException("share content be not null");
        }
    }

    /**
     * Returns this object, which callers such as WXCallbackActivity cast to the concrete handler
     * type.
     */
    public Handler getHandler() {
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void release() {

    }
}
