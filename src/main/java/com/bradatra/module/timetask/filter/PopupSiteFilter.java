/*
 * Keeps an activity only when its target page matches: the literal "all", a page that
 * ActivityNameHelper.hasPage accepts, or one that isPageFront accepts.
 */
package com.bradatra.module.timetask.filter;

import android.text.TextUtils;

import com.bradatra.module.timetask.ActivityNameHelper;
import com.bradatra.module.timetask.entities.ActivityTaskInfo;

import java.util.List;

/**
 * <p>
 * <p>
 * 检查一下当前页面是否需要弹出
 * <p>
 *
 * @ClientFilter
 */

public class PopupSiteFilter implements Filter {

    @Override
    public List<ActivityTaskInfo> proceed(Chain chain, List<ActivityTaskInfo> activityTaskInfoList) {
        return chain.proceed(this, activityTaskInfoList);
    }

    @Override
    public boolean filter(ActivityTaskInfo activityInfo) {
        /*检查弹出页面*/
        String allPage = activityInfo.getPopupSite();
        // TextUtils.isEmpty treats null and "" alike, so a missing popupSite skips every check,
        // reaches return true and is removed. The three checks run in order, and the first one
        // that matches keeps the activity.
        if (!TextUtils.isEmpty(allPage)) {
            if (allPage.equals("all")) {
                return false;
            }
            if (ActivityNameHelper.hasPage(allPage)) {
                return false;
            }
            if (ActivityNameHelper.isPageFront(activityInfo.getPopupSite())) {
                return false;
            }
        }
        return true;
    }
}
