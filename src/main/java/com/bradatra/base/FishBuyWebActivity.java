/*
 * Web page for the fish_buy pages, launched by url with a cache flag. Each page start whose url
 * lies under the fish_buy path but not the list path is counted as a detail-page visit.
 */
package com.bradatra.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.bradatra.util.ZhugeSDKUtil;

/**
 * 海鲜收购网页（列表 appStatic/fish_buy/list 及其详情页）
 */
public class FishBuyWebActivity extends UniversalWebActviity {

    private static final String EXTRA_USE_CACHE = "EXTRA_USE_CACHE";
    private static final String FISH_BUY_PATH = "appStatic/fish_buy/";
    private static final String FISH_BUY_LIST_PATH = "appStatic/fish_buy/list";

    public static void launch(Context context, String url, boolean isUseCache) {
        Intent intent = new Intent(context, FishBuyWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_USE_CACHE, isUseCache);
        // NEW_TASK lets a non-Activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onWebPageStart(WebView view, String url, Bitmap favicon) {
        super.onWebPageStart(view, url, favicon);
        // 列表的访问在 AppUtils 入口处统计，这里统计进入详情页
        if (url != null && url.contains(FISH_BUY_PATH) && !url.contains(FISH_BUY_LIST_PATH)) {
            ZhugeSDKUtil.fishBuyDetailsCount(this);
        }
    }
}
