/*
 * Shares web pages and local images to WeChat through an IWXAPI built in onCreate from the
 * platform's app id, so onCreate must run before share. share checks that the WeChat app is
 * installed, keeps the listener and builds a WXMediaMessage whose 150x150 thumbnail is
 * JPEG-encoded by Util. The platform given at onCreate decides the target scene. The SDK's reply
 * comes back through handleIntent; onResp takes the resulting BaseResp and reports it to the
 * listener stored by the last share call.
 */
package com.lib.share.handler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lib.share.PlatformConfig;
import com.lib.share.R;
import com.lib.share.SHARE_MEDIA;
import com.lib.share.ShareListener;
import com.lib.share.content.ImageShareContent;
import com.lib.share.content.ShareContent;
import com.lib.share.content.WebShareContent;
import com.lib.utils.util.ImageUtils;
import com.lib.utils.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXHandler extends Handler {
    /**
     * Edge length, in pixels, of the square thumbnail attached to every message.
     */
    private static final int THUMB_SIZE = 150;
    private IWXAPI api;
    private com.lib.share.PlatformConfig.APPIDPlatform mConfig;

    @Override
    public void onCreate(Context context, com.lib.share.PlatformConfig.Platform platform) {
        super.onCreate(context, platform);
        // The cast requires an APPIDPlatform config; its appId registers this app with the WeChat
        // SDK.
        mConfig = (PlatformConfig.APPIDPlatform) platform;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), mConfig.appId, false);
    }

    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    public IWXAPI getWXApi() {
        return api;
    }


    /**
     * Set only when WeChat is installed and share goes ahead; onResp and the error paths read it,
     * so they depend on an earlier share call that got this far.
     */
    private ShareListener mShareListener;

    @Override
    public boolean share(ShareContent content, ShareListener listener) {
        assertShareContentNull(content);
        if (!isWXAppInstalled()) {
            // Without WeChat, the user sees a toast and the listener gets no callback at all, not
            // even onStart.
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
        } else {
            mShareListener = listener;
            // Exceptions during message building are printed and reported to the listener.
            try {
                if (content instanceof ImageShareContent)
                    shareImage((ImageShareContent) content);
                else if (content instanceof WebShareContent)
                    shareWeb((WebShareContent) content);
            } catch (Exception e) {
                e.printStackTrace();
                mShareListener.onError(mConfig.getName(), e);
            }
        }
        // Always false; success or failure is reported later through onResp or the listener's
        // error calls.
        return false;
    }


    private void shareWeb(final WebShareContent content) {
        // Only the web path signals onStart; image shares go straight to sending.
        mShareListener.onStart(mConfig.getName());
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getUrl();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = (content.getTitle());
        msg.description = (content.getDes());
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            ShareImgHelper.getBitmap(getContext(), content.getImgUrl(), new ShareImgHelper.OnDownloadListener() {
                @Override
                public void download(String path) {
                    // An empty download path stops the share silently, after onStart has already
                    // fired.
                    if (TextUtils.isEmpty(path)) return;
                    share(msg, path);
                }
            });
        } else {
            share(msg, ShareImgHelper.getImageIconPath(getContext(), content.getImgId()));
        }
    }

    private void share(WXMediaMessage msg, String path) {
        Bitmap bmp = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a missing or undecodable file; that case is reported here
        // before any scaling is tried.
        if (bmp == null) {
            mShareListener.onError(mConfig.getName(), new Throwable("image decode failed"));
            return;
        }
        // The image is compressed by quality and then scaled to 150x150, and both earlier bitmaps
        // are recycled once the scaled copy exists; Util recycles the thumbnail after encoding it.
        Bitmap bmpP20 = ImageUtils.compressByQuality(bmp, 20 * 1024L, true);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmpP20, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        bmpP20.recycle();
        // The thumbnail is already square, so Util's square crop keeps all of it.
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The scene follows the platform this handler was created for.
        req.scene = getTargetScene(mConfig.getName());
        api.sendReq(req);
    }

    private void shareImage(ImageShareContent content) {
        // Only the file is read: this branch runs when the content has no bitmap set and its file
        // exists, and every other case reports an error.
        if (content.getBitmap() == null && content.getFile()!=null&&content.getFile().exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(content.getFile().getAbsolutePath());
            WXImageObject imgObj = new WXImageObject(bmp);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            msg.title = (content.getTitle());
            msg.description = (content.getDes());

            // Scaling to a fixed 150x150 ignores the aspect ratio, so non-square images are
            // stretched.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = getTargetScene(mConfig.getName());
            api.sendReq(req);
        } else {
            mShareListener.onError(mConfig.getName(), new Throwable("bitmap or file must be not null"));

        }
    }


    private int getTargetScene(SHARE_MEDIA share_media) {
        // WEIXIN, WEIXIN_CIRCLE and WEIXIN_FAVORITE map to scenes 0, 1 and 2; any other platform
        // leaves -1.
        int scene = -1;
        if (share_media == SHARE_MEDIA.WEIXIN)
            scene = 0;
        else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE)
            scene = 1;
        else if (share_media == SHARE_MEDIA.WEIXIN_FAVORITE)
            scene = 2;
        return scene;
    }

    private String buildTransaction(final String type) {
        // The type is prefixed to the current time in milliseconds, so type "img" at 1234 ms gives
        // "img1234"; a null type gives the bare number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void onReq(Context context, Intent intent, BaseReq baseReq) {
        // Request types other than these two are ignored.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg(context, intent);
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg(context, (ShowMessageFromWX.Req) baseReq);
                break;
        }
    }

    public void onResp(BaseResp resp) {
        // result holds the string resource whose text becomes the Throwable message on the error
        // branches.
        int result = 0;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                mShareListener.onResult(mConfig.getName());
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                mShareListener.onCancel(mConfig.getName());
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                mShareListener.onError(mConfig.getName(), new Throwable(getContext().getResources().getString(result)));
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                mShareListener.onError(mConfig.getName(), new Throwable(getContext().getResources().getString(result)));
                break;
            default:
                result = R.string.errcode_unknown;
                mShareListener.onError(mConfig.getName(), new Throwable(getContext().getResources().getString(result)));
                break;
        }
    }

    private void goToGetMsg(Context context, Intent intent) {
    }

    private void goToShowMsg(Context context, ShowMessageFromWX.Req req) {
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // The SDK parses the Intent and calls back on the given event handler.
        api.handleIntent(intent, handler);
    }

}
