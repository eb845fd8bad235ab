/*
 * Runs the registered filters in order over an activity list, building a new list of kept
 * activities at each step. execute resets the position, doNext takes the filter at mIndex and
 * advances it, the filter calls back into proceed, and proceed filters the list and calls doNext
 * again. The calls therefore recurse once per filter until the list is empty or the filters run
 * out. The filter list is static, so every instance shares it, while mIndex belongs to each
 * instance.
 */
package com.bradatra.module.timetask.filter;

import com.bradatra.module.timetask.entities.ActivityTaskInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealActivitiesChain implements Filter.Chain {
    static List<Filter> mFilterList = new ArrayList<>();

    private int mIndex = 0;

    /**
     * 相同过滤器会重复存在
     */
    @Override
    public Filter.Chain addFilter(Filter... filters) {
        if (filters.length == 0){
            return this;
        }
        mFilterList.addAll(Arrays.asList(filters));
        return this;
    }

    @Override
    public Filter.Chain addFilter(int index, Filter... filters) {
        if (filters.length == 0){
            return this;
        }

        List<Filter> filterList = Arrays.asList(filters);
        int size = mFilterList.size();
        // An index at or past the end appends instead. For example, with size 2 and index 5 the
        // filters go in at position 2. A negative index still reaches addAll and throws
        // IndexOutOfBoundsException.
        if (size == 0 || index >= size){
            mFilterList.addAll(filterList);
            return this;
        }
        mFilterList.addAll(index, filterList);
        return this;
    }

    @Override
    public void clearAllFilter() {
        mFilterList.clear();
    }

    @Override
    public int getFilterIndex() {
        // Gives the position of the filter taken last. After filter 0 is taken, mIndex is 1 and
        // this returns 0. Before any run it is also clamped to 0.
        int index = mIndex - 1;
        if (index <= 0){
            return 0;
        }
        return index;
    }


    @Override
    public List<ActivityTaskInfo> execute(List<ActivityTaskInfo> activityTaskInfoList) {
        mIndex = 0;
        return doNext(activityTaskInfoList);
    }

    @Override
    public List<ActivityTaskInfo> doNext(List<ActivityTaskInfo> activityTaskInfoList) {
        // Stops when the list is null or empty, or when every filter has run. A null input yields
        // a new empty list.
        if (activityTaskInfoList == null || activityTaskInfoList.size() == 0 || !isFilterValid()){
            return activityTaskInfoList == null ? new ArrayList<ActivityTaskInfo>():activityTaskInfoList;
        }
        Filter filter = mFilterList.get(mIndex);
        // mIndex advances before the filter runs, so the doNext called back from proceed takes the
        // following filter.
        ++mIndex;
        return filter.proceed(this, activityTaskInfoList);
    }

    private boolean isFilterValid(){
        boolean isValid = mFilterList.size() > 0 && mIndex < mFilterList.size();
        return isValid;
    }


    @Override
    public List<ActivityTaskInfo> proceed(Filter filter, List<ActivityTaskInfo> activityTaskInfoList) {
        // Prints the running filter's simple class name to standard output at each step.
        System.out.println(filter.getClass().getSimpleName());
        if (activityTaskInfoList == null || activityTaskInfoList.size() == 0){
            return activityTaskInfoList;
        }
        // Copies the entries the filter keeps into a fresh list in their original order, leaving
        // the caller's list unchanged. For example, three activities with one expired pass two on
        // to the next filter.
        List<ActivityTaskInfo> filterList = new ArrayList<>();
        for (ActivityTaskInfo activityInfo: activityTaskInfoList){
            if (!filter.filter(activityInfo)){
                filterList.add(activityInfo);
            }
        }
        return doNext(filterList);
    }
}
