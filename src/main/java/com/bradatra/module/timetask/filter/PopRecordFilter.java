/*
 * Drops activities that TaskManager reports as already popped.
 */
package com.bradatra.module.timetask.filter;

import com.bradatra.module.timetask.TaskManager;
import com.bradatra.module.timetask.entities.ActivityTaskInfo;

import java.util.List;

/**
 * <p>
 * <p>
 * 是否已经弹出
 * <p>
 *
 * @ModelFilter
 */

public class PopRecordFilter implements Filter {

    @Override
    public List<ActivityTaskInfo> proceed(Chain chain, List<ActivityTaskInfo> activityTaskInfoList) {
        return chain.proceed(this, activityTaskInfoList);
    }

    @Override
    public boolean filter(ActivityTaskInfo activityInfo) {
        // The lookup uses aid, not the LitePal row id returned by getId.
        return TaskManager.getInstance().isPop(activityInfo.getAid());
    }
}
