/*
 * Bridges a web page's script to the app. The page passes its image URLs to initImgList, which
 * replaces the stored list, looks each URL up in the local image cache and posts the hits to a
 * handler. The handler sends them back to the page as JSON through
 * appRequestFunction.getLoadImgList. showBigImg opens a preview screen over the stored list at the
 * given index. The object also listens to its own WebImageCacheHelper and forwards each finished
 * download's index and path to appRequestFunction.getRealImg.
 */
package com.bradatra.web;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.bradatra.entites.WebImageCache;
import com.bradatra.module.main.PhotoPreviewActivity;
import com.just.library.AgentWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JS调用Java方法的实现类
 *
 */
public class JsCallJavaObjImpl implements IJsCallJavaObj,OnDownImageCompleteListener {

    private List<String> mImageList = new ArrayList<>();
    /**
     * Request code used when launching the preview screen.
     */
    public static final int PREVIEW_IMG_REQUEST_CODE = 1;
    /**
     * Message code for mHandler; it shares the value 1 with the request code, but the two are used
     * separately.
     */
    private static final int IMAGE_LIST_INIT = 1;


    private Context mContext;

    private AgentWeb mAgentWeb;
    private WebImageCacheHelper mWebImageCacheHelper;

    public JsCallJavaObjImpl(Context context, AgentWeb agentWeb) {
        this.mContext =   context;
        mAgentWeb = agentWeb;
        mWebImageCacheHelper = new WebImageCacheHelper(context);
        mWebImageCacheHelper.setOnDownImageCompleteListener(this);
    }

    @Override
    @JavascriptInterface
    public void showBigImg(int position) {
        try {
            // The stored list itself is passed, cast to ArrayList, and any exception from
            // launching is printed rather than thrown back to the script.
            PhotoPreviewActivity.launch(mContext,PREVIEW_IMG_REQUEST_CODE, position, (ArrayList) mImageList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    @Override
    public void initImgList(String[] url) {
        // A null or empty array keeps the previous list and sends nothing to the page.
        if (url != null&& url.length > 0) {
            mImageList.clear();
            mImageList.addAll(Arrays.asList(url));
            getAleadyCacheImg();
        }

    }

    @Override
    @JavascriptInterface
    public void downImage(int position) {

    }

    /**
     * Only URLs with a live cache entry are included, each tagged with its index in mImageList and
     * a path prefixed with the local host, so the JSON can hold fewer entries than there are URLs.
     */
    public void getAleadyCacheImg(){
            List<WebImageCache> imageCaches = new ArrayList<>();

            for (int i = 0; i < mImageList.size(); i++) {
                WebImageCache cache = WebImageCacheHelper.getImageFromCache(mImageList.get(i));
                if(cache!=null){
                    cache.setPos(i);
                    cache.setPath(WebImageCacheHelper.HTTP_LOCAL_HOST+cache.getPath());
                    imageCaches.add(cache);
                }
            }


            // The result goes through mHandler so the page is called on the thread whose looper
            // created this object, not on the thread that called the script bridge.
            Message msg = Message.obtain();
            msg.what = IMAGE_LIST_INIT;
            msg.obj = imageCaches;
            mHandler.sendMessage(msg);
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IMAGE_LIST_INIT:
                    List<WebImageCache> imageCaches = (List<WebImageCache>) msg.obj;
                    callJsOfDownImageComplete(imageCaches);
                    break;
            }
        }
    };

    private void callJsOfDownImageComplete(List<WebImageCache> imageCaches) {
        // When nothing is cached the page receives no call.
        if (imageCaches != null && imageCaches.size() > 0) {
            Gson gson = new Gson();
            mAgentWeb.getJsEntraceAccess().quickCallJs("appRequestFunction.getLoadImgList", gson.toJson(imageCaches));
        }
    }

    public WebImageCacheHelper getWebImageCacheHelper() {
        return mWebImageCacheHelper;
    }

    /**
     * The index is sent as a string argument.
     */
    private void callJsOfDownImageComplete(int pos, String path) {
        mAgentWeb.getJsEntraceAccess().quickCallJs("appRequestFunction.getRealImg", "" + pos,path);
    }

    @Override
    public void onDownImageComplete(int pos, String path) {
        callJsOfDownImageComplete(pos,path);
    }
}
