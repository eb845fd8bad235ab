package com.lib.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lib.share.content.ShareContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Share panel for an Activity: open shows the platforms of the display list, and picking one
 * shares the current content through ShareManager, reporting to the listener given here.
 * <p>
 * A share link names its platforms and its page callback in the query, e.g.
 * "chuantonghst://share?platform=weixin_friend,weixin_circle&amp;callback=onShare"; platform
 * names are the SharePlatform identifiers.
 */
public class ShareHelper {

    /**
     * Open-platform app ids (placeholders; the real ids are issued by each platform).
     */
    private static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final String PARAM_PLATFORM = "platform";
    private static final String PARAM_CALLBACK = "callback";

    /**
     * Platforms offered when a link names none, in panel order.
     */
    private static final List<SHARE_MEDIA> DEFAULT_MEDIAS = Arrays.asList(SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA_WEIBO);

    /**
     * Content for the next share; set from page script threads as well as the UI thread.
     */
    private static volatile ShareContent sShareContent;

    private final Activity mActivity;
    private final ShareListener mShareListener;
    private final List<SHARE_MEDIA> mDisplayList = new ArrayList<>(DEFAULT_MEDIAS);
    private AlertDialog mDialog;

    /**
     * Passes handler callbacks on to the caller's listener, if one was given.
     */
    private final ShareListener mListenerProxy = new ShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (mShareListener != null) mShareListener.onStart(share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (mShareListener != null) mShareListener.onResult(share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (mShareListener != null) mShareListener.onError(share_media, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (mShareListener != null) mShareListener.onCancel(share_media);
        }
    };

    /**
     * Registers the platform app ids; called once when the app starts.
     */
    public static void init() {
        PlatformConfig.setWeixin(WEIXIN_APP_ID);
        PlatformConfig.setQQZone(QQ_APP_ID);
    }

    public ShareHelper(Activity activity) {
        this(activity, null);
    }

    public ShareHelper(Activity activity, ShareListener shareListener) {
        mActivity = activity;
        mShareListener = shareListener;
    }

    public static void setShareContent(ShareContent shareContent) {
        sShareContent = shareContent;
    }

    /**
     * The "callback" query value of a share link, or null when there is none.
     */
    public static String getShareCallbackMethod(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) return null;
        return uri.getQueryParameter(PARAM_CALLBACK);
    }

    /**
     * Sets the platforms the panel shows: those named in the link's "platform" query (all of
     * DEFAULT_MEDIAS when it names none), then filtered by the interceptor if one is given.
     */
    public void setDisplayList(String url, ShareInterceptor interceptor) {
        List<SHARE_MEDIA> list = new ArrayList<>();
        String platforms = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (!uri.isOpaque()) {
                platforms = uri.getQueryParameter(PARAM_PLATFORM);
            }
        }
        if (!TextUtils.isEmpty(platforms)) {
            for (String name : platforms.split(",")) {
                SHARE_MEDIA media = SharePlatform.getShareMedia(name.trim());
                if (media != null && !list.contains(media)) {
                    list.add(media);
                }
            }
        }
        if (list.isEmpty()) {
            list.addAll(DEFAULT_MEDIAS);
        }
        if (interceptor != null) {
            list = interceptor.shareMedia(list);
        }
        mDisplayList.clear();
        if (list != null) {
            mDisplayList.addAll(list);
        }
    }

    /**
     * Shows the platform panel; nothing happens when the Activity is finishing or no platform is
     * left to show.
     */
    public void open() {
        if (mActivity == null || mActivity.isFinishing() || mDisplayList.isEmpty()) {
            return;
        }
        close();
        final List<SHARE_MEDIA> medias = new ArrayList<>(mDisplayList);
        String[] labels = new String[medias.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getLabel(medias.get(i));
        }
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        share(medias.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mDialog.show();
    }

    private void share(SHARE_MEDIA media) {
        ShareManager.getInstance().share(mActivity, sShareContent, media, mListenerProxy);
    }

    /**
     * Hides the panel if it is showing.
     */
    public void close() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Hides the panel and lets the platform handlers free their resources.
     */
    public void destroy() {
        close();
        mDialog = null;
        ShareManager.getInstance().release();
    }

    /**
     * Hands an Activity result to the platform handlers so the SDKs can report the share outcome.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private static String getLabel(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return "微信好友";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case WEIXIN_FAVORITE:
                return "微信收藏";
            case QQ:
                return "QQ好友";
            case QZONE:
                return "QQ空间";
            case SINA_WEIBO:
                return "新浪微博";
            default:
                return media.name();
        }
    }
}
