// Stand-in for the Sina Weibo 4.x SDK (not served here): only the members this app calls.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Weibo is never installed here: a share comes straight back to the activity (as the Weibo app's
 * answer would, through onNewIntent) marked failed, and doResultIntent reports it to the callback.
 */
public class WbShareHandler {

    private static final String EXTRA_RESULT = "_weibo_resp_errcode";
    private static final int RESULT_FAIL = 2;

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /** Colour of the progress shown while sharing; no progress is shown here. */
    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Toast.makeText(mActivity, "未安装微博", Toast.LENGTH_SHORT).show();
        Intent back = new Intent(mActivity, mActivity.getClass());
        back.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        back.putExtra(EXTRA_RESULT, RESULT_FAIL);
        mActivity.startActivity(back);
    }

    public boolean doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT)) {
            return false;
        }
        callback.onWbShareFail();
        return true;
    }
}
