// Stand-in for the Sina Weibo 4.x SDK (not served here): only the members this app calls.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
