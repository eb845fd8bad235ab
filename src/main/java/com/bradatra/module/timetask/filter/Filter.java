/*
 * Defines the filter-chain contract. A filter's proceed hands the filter back to the chain, and
 * its filter method returns true to remove an activity and false to keep it.
 */
package com.bradatra.module.timetask.filter;

import com.bradatra.module.timetask.entities.ActivityTaskInfo;

import java.util.List;

public interface Filter {
    List<ActivityTaskInfo> proceed(Chain chain, List<ActivityTaskInfo> activityTaskInfoList);
    boolean filter(ActivityTaskInfo activityInfo);

    /**
     * Chain holds the ordered filters. execute starts at the first filter, and each proceed runs
     * one filter and then calls doNext to reach the next one.
     */
    public interface Chain{
        Chain addFilter(Filter... filters);
        Chain addFilter(int index, Filter... filters);
        void clearAllFilter();
        int getFilterIndex();
        List<ActivityTaskInfo> proceed(Filter filter, List<ActivityTaskInfo> activityTaskInfoList);
        List<ActivityTaskInfo> execute(List<ActivityTaskInfo> activityTaskInfoList);
        List<ActivityTaskInfo> doNext(List<ActivityTaskInfo> activityTaskInfoList);
    }
}
