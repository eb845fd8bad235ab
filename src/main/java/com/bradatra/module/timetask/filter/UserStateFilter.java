/*
 * Keeps an activity when its login requirement matches the current login state.
 */
package com.bradatra.module.timetask.filter;

import com.bradatra.app.App;
import com.bradatra.module.timetask.entities.ActivityTaskInfo;
import com.bradatra.util.UserUtil;

import java.util.List;

/**
 * <p>
 * <p>
 * 用户登陆状态检查
 * <p>
 *
 * @ClientFilter
 */

public class UserStateFilter implements Filter {
    @Override
    public List<ActivityTaskInfo> proceed(Chain chain, List<ActivityTaskInfo> activityTaskInfoList) {
        return chain.proceed(this, activityTaskInfoList);
    }

    @Override
    public boolean filter(ActivityTaskInfo activityInfo) {
        /*是否需要登陆*/
        int isLogin = activityInfo.getNeedLogin();
        // A value of 0 keeps the activity whatever the login state, and login state is read only
        // for non-zero values. 1 keeps it only when logged out and 2 only when logged in. Any
        // other value, such as 3, drops it.
        if (isLogin == 0) {
            return false;
        }

        boolean hasLogined = UserUtil.isLogined(App.getInstance());
        if (isLogin == 1 && !hasLogined) {
            return false;
        }
        if (isLogin == 2 && hasLogined) {
            return false;
        }
        return true;
    }
}
