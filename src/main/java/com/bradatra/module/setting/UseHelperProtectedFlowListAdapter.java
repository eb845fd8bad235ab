/*
 * Adds nothing to UseHelperListAdapter, so its rows open each entry's web page.
 */
package com.bradatra.module.setting;

import android.content.Context;

/**
 * 各品牌手机防止跑流量设置方法列表
 */
public class UseHelperProtectedFlowListAdapter extends UseHelperListAdapter {

    public UseHelperProtectedFlowListAdapter(Context context) {
        super(context);
    }
}
