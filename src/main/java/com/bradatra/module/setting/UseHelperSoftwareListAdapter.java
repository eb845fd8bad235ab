package com.bradatra.module.setting;

import android.content.Context;
import android.text.TextUtils;

import com.bradatra.entites.UseHeplerBean;

/**
 * 软件帮助列表：没有网页地址的两项打开应用内页面
 */
public class UseHelperSoftwareListAdapter extends UseHelperListAdapter {

    private static final String NAME_PROTECTED_APP = "设为受保护应用";

    public UseHelperSoftwareListAdapter(Context context) {
        super(context);
    }

    /**
     * "设为受保护应用" opens the protected-app guide; the flow-saving notes ("省流量相关说明") open the
     * per-brand flow-saving list. Entries with a url open their web page.
     */
    @Override
    protected void onItemClick(UseHeplerBean info) {
        if (!TextUtils.isEmpty(info.getUrl())) {
            super.onItemClick(info);
            return;
        }
        if (NAME_PROTECTED_APP.equals(info.getName())) {
            AutoStartActivity.launch(mContext);
        } else {
            UseHelperActivity.launchProtectedFlow(mContext, info.getName());
        }
    }
}
