/*
 * Routes share requests to per-platform handlers, which sit in a static map filled once when the
 * class loads, and passes lifecycle callbacks on to all of them. Callers take the lazily built
 * singleton and call share with an Activity context. They then forward the host Activity's
 * onActivityResult and onNewIntent results so the platform SDKs can report back. release lets
 * every handler free its resources.
 */
package com.lib.share;

import android.content.Context;
import android.content.Intent;

import com.lib.share.content.ShareContent;
import com.lib.share.handler.Handler;
import com.lib.share.handler.QQFriendHandler;
import com.lib.share.handler.QZoneHandler;
import com.lib.share.handler.SinaWeiBoHandler;
import com.lib.share.handler.WXHandler;

import java.util.HashMap;
import java.util.Map;

public class ShareManager {

    private static final Map<SHARE_MEDIA, Handler> platformHandlers = new HashMap<>();

    static {
        platformHandlers.put(SHARE_MEDIA.QQ, new QQFriendHandler());
        platformHandlers.put(SHARE_MEDIA.QZONE, new QZoneHandler());
        platformHandlers.put(SHARE_MEDIA.WEIXIN, new WXHandler());
        // WEIXIN_CIRCLE maps to the same WXHandler object as WEIXIN, so iterating values() reaches
        // that one handler twice.
        platformHandlers.put(SHARE_MEDIA.WEIXIN_CIRCLE, platformHandlers.get(SHARE_MEDIA.WEIXIN));
        platformHandlers.put(SHARE_MEDIA.SINA_WEIBO, new SinaWeiBoHandler());
    }

    private static ShareManager mInstance;

    private ShareManager() {
    }

    public static ShareManager getInstance() {

        if (mInstance == null) {
            synchronized (ShareManager.class) {
                if (mInstance == null) {
                    mInstance = new ShareManager();
                }
            }
        }
        return mInstance;
    }

    public void share(Context context, ShareContent shareContent, SHARE_MEDIA share_media, ShareListener shareListener) {
        // onCreate must run before share on every call, because it rebinds the handler to this
        // context and to this platform's config. A media with no entry, including null, throws
        // NullPointerException.
        Handler handler = platformHandlers.get(share_media);
        if (handler != null) {
            handler.onCreate(context, PlatformConfig.getPlatformConfig(share_media));
            handler.share(shareContent, shareListener);
        } else {
            throw new NullPointerException("no this platform handler");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Handler handler : platformHandlers.values()) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    public Handler getHandler(SHARE_MEDIA share_media) {
        return platformHandlers.get(share_media);
    }

    public void release() {
        for (Handler handler : platformHandlers.values()) {
            handler.release();
        }
    }

    public void onNewIntent(Intent intent) {
        for (Handler handler : platformHandlers.values()) {
            // Only the first SinaWeiBoHandler found receives the intent; the loop stops right
            // after it.
            if (handler instanceof SinaWeiBoHandler) {
                ((SinaWeiBoHandler) handler).doResultIntent(intent);
                break;
            }
        }
    }
}
