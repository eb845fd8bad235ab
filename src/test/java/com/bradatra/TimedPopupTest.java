/*
 * Checks the filtering of timed popup tasks by passing hand-built ActivityTaskInfo lists through
 * RealActivitiesChain and comparing the aids that remain. setUp resets the hosts, goes on mobile
 * data and deletes stored tasks and pop records through LitePal, so records from earlier tests do
 * not affect the filters. task builds each case with times relative to now, pop template 2 and an
 * empty TemplateWeb, so a case differs only in the field it exercises.
 */
package com.bradatra;

import com.bradatra.app.App;
import com.bradatra.hosts.Backend;
import com.bradatra.module.timetask.TaskManager;
import com.bradatra.module.timetask.entities.ActivityTaskInfo;
import com.bradatra.module.timetask.entities.PopRecordInfo;
import com.bradatra.module.timetask.entities.TemplateWeb;
import com.bradatra.module.timetask.enums.EUserRole;
import com.bradatra.module.timetask.filter.RealActivitiesChain;
import com.bradatra.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The timed popup tasks, run through TaskManager's six filters. */
@RunWith(RobolectricTestRunner.class)
public class TimedPopupTest {

    /**
     * One hour in milliseconds, the unit of the task timestamps.
     */
    private static final long HOUR = 3600_000L;

    @Before
    public void setUp() {
        Phone.hosts().reset();
        Phone.onMobileData();
        DataSupport.deleteAll(ActivityTaskInfo.class);
        DataSupport.deleteAll(PopRecordInfo.class);
    }

    @Test
    public void theFiltersDropExpiredPoppedTemplatelessOffSiteOffRoleAndOffLoginTasks() throws Exception {
        Phone.signIn(Phone.hosts(), "13800000071");
        TaskManager manager = TaskManager.getInstance();
        // Cases: 2 ended an hour ago, 3 is marked popped below, 4 names an unknown site, 5 has
        // role 9, and 6 needs login value 1; 7 with login value 2 and an end of 0 is kept along
        // with 1.
        List<ActivityTaskInfo> tasks = new ArrayList<>(Arrays.asList(
                task(1, "all", 0, 0, -HOUR, HOUR),
                task(2, "all", 0, 0, -2 * HOUR, -HOUR),
                task(3, "all", 0, 0, -HOUR, HOUR),
                task(4, "page_unknown", 0, 0, -HOUR, HOUR),
                task(5, "page_main_my", 9, 0, -HOUR, HOUR),
                task(6, "page_main_my", 0, 1, -HOUR, HOUR),
                task(7, "page_main_my", 0, 2, -HOUR, 0)));
        // Same as aid 1 but with no template, so only the template filter can drop it.
        ActivityTaskInfo noTemplate = task(8, "all", 0, 0, -HOUR, HOUR);
        noTemplate.setTemplateWeb(null);
        tasks.add(noTemplate);
        // Marks aid 3 as already popped, which must drop it although its time window is open.
        manager.setPop(3);

        List<ActivityTaskInfo> left = new RealActivitiesChain().execute(tasks);
        List<Integer> aids = new ArrayList<>();
        for (ActivityTaskInfo task : left) aids.add(task.getAid());
        assertEquals(Arrays.asList(1, 7), aids);
    }

    /** Role and identity code 1 is the shipmaster: a shipmaster sees the shipmasters' popup and not the crew's. */
    @Test
    public void codeOneIsTheShipmasterForPopupsAndUsers() {
        Backend.User master = Phone.hosts().backend.addUser("13800000072", "secret1");
        // Identity 1 on the backend user makes the signed-in user a shipmaster, which the role
        // filter compares with each task's role.
        master.identity = 1;
        Phone.signIn(Phone.hosts(), master);
        TaskManager.getInstance();
        ActivityTaskInfo forMasters = task(1, "all", 1, 0, -HOUR, HOUR);

        assertEquals(EUserRole.SHIPMASTER, forMasters.getRole());
        assertEquals("船长", UserUtil.getUserInfo(App.getInstance()).getIdentityOfStr());
        List<ActivityTaskInfo> left = new RealActivitiesChain().execute(new ArrayList<>(Arrays.asList(
                forMasters, task(2, "all", 2, 0, -HOUR, HOUR))));
        // The role 2 task is dropped, so only the role 1 task reaches the result.
        assertEquals(Arrays.asList(forMasters), left);
    }

    /**
     * start and end are offsets from now in ms; an end of 0 stays 0 instead of becoming now, and
     * aid 7 shows such a task passes the time filter.
     */
    private static ActivityTaskInfo task(int aid, String site, int role, int needLogin, long start, long end) {
        long now = System.currentTimeMillis();
        ActivityTaskInfo task = new ActivityTaskInfo();
        task.setAid(aid);
        task.setPopupSite(site);
        task.setRole(role);
        task.setNeedLogin(needLogin);
        task.setPopTemplate(2);
        task.setTemplateWeb(new TemplateWeb());
        task.setStartTimestamp(now + start);
        task.setEndTimestamp(end == 0 ? 0 : now + end);
        return task;
    }
}
