/*
 * Keeps an activity only when it targets all users or the logged-in user's role.
 */
package com.bradatra.module.timetask.filter;

import com.bradatra.app.App;
import com.bradatra.module.timetask.entities.ActivityTaskInfo;
import com.bradatra.module.timetask.enums.EUserRole;
import com.bradatra.util.UserUtil;

import java.util.List;

/**
 * <p>
 * <p>
 * 是否是对应的用户角色
 * <p>
 *
 * @ClientFilter
 */

public class RoleFilter implements Filter {

    @Override
    public List<ActivityTaskInfo> proceed(Chain chain, List<ActivityTaskInfo> activityTaskInfoList) {
        return chain.proceed(this, activityTaskInfoList);
    }

    @Override
    public boolean filter(ActivityTaskInfo activityInfo) {
        /*面向用户*/
        EUserRole role = activityInfo.getRole();
        // UNKNOW always drops the activity. This also covers the stored default -1.
        if (role == EUserRole.UNKNOW) {
            return true;
        }

        if (role == EUserRole.ALL) {
            return false;
        }

        // A specific role needs a logged-in user whose identity code equals the role code; for
        // example, role 2 is kept only for identity 2. isLogined is checked first, so getUserInfo
        // runs only after login and a logged-out user drops the activity.
        if (UserUtil.isLogined(App.getInstance()) && UserUtil.getUserInfo(App.getInstance()).getIdentity().getIdentity() == role.getRole()) {
            return false;
        }
        return true;
    }
}
