/*
 * Loads the activity tasks that have already started, passes them through a fixed chain of
 * filters, and records for each user which activities have already popped up. execute reads every
 * stored task whose start timestamp is not after now, runs the list through the chain built in the
 * constructor and hands the tasks that remain to pop. startCurrentPagePop runs execute only for
 * classes that ActivityNameHelper maps to a page. execute is synchronized, so callers on the
 * shared instance run it one at a time.
 */
package com.bradatra.module.timetask;

import android.text.TextUtils;

import com.bradatra.module.timetask.entities.ActivityTaskInfo;
import com.bradatra.module.timetask.entities.PopRecordInfo;
import com.bradatra.module.timetask.filter.DateFilter;
import com.bradatra.module.timetask.filter.PopRecordFilter;
import com.bradatra.module.timetask.filter.PopTemplateFilter;
import com.bradatra.module.timetask.filter.PopupSiteFilter;
import com.bradatra.module.timetask.filter.RealActivitiesChain;
import com.bradatra.module.timetask.filter.RoleFilter;
import com.bradatra.module.timetask.filter.UserStateFilter;
import com.bradatra.util.UserUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TaskManager{
    private static TaskManager mInstance;
    /**
     * Built once, with filters added in this order: date, pop record, template, site, role, user
     * state. Every execute call reuses the same chain.
     */
    private final RealActivitiesChain mRealActivitiesChain;

    private TaskManager(){
        mRealActivitiesChain = new RealActivitiesChain();
        mRealActivitiesChain.addFilter(new DateFilter())
                  .addFilter(new PopRecordFilter())
                  .addFilter(new PopTemplateFilter())
                  .addFilter(new PopupSiteFilter())
                  .addFilter(new RoleFilter())
                  .addFilter(new UserStateFilter());
    }

    public static TaskManager getInstance() {
        if (mInstance == null) {
            synchronized (TaskManager.class) {
                if (mInstance == null) {
                    mInstance = new TaskManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 执行活动的任务
     */
    public synchronized void execute() {
        List<ActivityTaskInfo> taskList = findTaskList();
        List<ActivityTaskInfo> realList = mRealActivitiesChain.execute(taskList);
        pop(realList);
    }

    private void pop(List<ActivityTaskInfo> valids){
        // Returns at once when the filters left no task.
        if(valids.size() == 0)return;
        if(valids.size() > 1){
            // Orders tasks by start timestamp, earliest first: starts of 500 and 200 give a
            // difference of 300, which is above zero, so 200 sorts first.
            Collections.sort(valids, new Comparator<ActivityTaskInfo>() {
                @Override
                public int compare(ActivityTaskInfo o1, ActivityTaskInfo o2) {
                    long time = o1.getStartTimestamp() - o2.getStartTimestamp();
                    if(time < 0){
                        return -1;
                    }else if(time > 0){
                        return 1;
                    }else{
                        return 0;
                    }
                }
            });
        }
        ActivityTaskInfo validTask = null;
        // Takes the earliest task whose start timestamp is not negative, falling back to the first
        // sorted task when every start is negative.
        for (ActivityTaskInfo task: valids) {
            if(task.getStartTimestamp() >= 0){
                validTask = task;
                break;
            }
        }
        if(validTask == null){
            validTask = valids.get(0);
        }
    }

    /**
     * 已生效的活动
     */
    private List<ActivityTaskInfo> findTaskList(){
        return DataSupport.where(where()).find(ActivityTaskInfo.class);
    }

    /**
     * Builds the clause starttimestamp <= now; for example, now 1000 gives "starttimestamp <=
     * 1000", so tasks starting later are not loaded.
     */
    private String where(){
        long now = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer();
        buffer.append("starttimestamp")
                .append(" <= ")
                .append(now);
        return buffer.toString();
    }

    public void setValidTask(ActivityTaskInfo activityTaskInfo){

    }

    /**
     * 判断该活动是否弹过窗
     */
    public boolean isPop(int aid){
        // Counts saved pop records for the current user and this activity id; one match or more
        // means it has popped.
        long count = DataSupport.where("uid = " + UserUtil.getUid() + " and aid = " + aid)
                .count(PopRecordInfo.class);
        return count > 0;
    }

    /**
     * 设置为已弹窗
     * @param aid 活动标识
     */
    public void setPop(int aid){
        // Saves one new record on each call, so repeated calls add more rows, which isPop still
        // counts as popped.
        new PopRecordInfo(UserUtil.getUid(), aid).save();
    }

    public static void click(){

    }

    /**
     * An empty name means the class is not a mapped page, so no tasks run.
     */
    public void startCurrentPagePop(Class aClass){
        String simpleName = ActivityNameHelper.getSimpleNameByCls(aClass);
        if(!TextUtils.isEmpty(simpleName)){
            execute();
        }
    }
}
