/*
 * Drops activities whose end time has passed, judged by the device clock.
 */
package com.bradatra.module.timetask.filter;

import com.bradatra.module.timetask.entities.ActivityTaskInfo;

import java.util.List;

/**
 * <p>
 * 过滤掉已过期的活动
 * <p>
 */

public class DateFilter implements Filter {
    @Override
    public List<ActivityTaskInfo> proceed(Chain chain, List<ActivityTaskInfo> activityTaskInfoList) {
        return chain.proceed(this, activityTaskInfoList);
    }

    @Override
    public boolean filter(ActivityTaskInfo activityInfo) {
        // An end of 0 keeps the activity. Otherwise the activity is dropped only once the current
        // time is strictly past end, so at exactly end it is still kept.
        long end = activityInfo.getEndTimestamp();
        if (end == 0){
            return false;
        }
        if (System.currentTimeMillis() > end){
            return true;
        }
        return false;
    }
}
