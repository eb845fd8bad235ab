package com.bradatra.module.timetask.filter;

import com.bradatra.module.timetask.entities.ActivityTaskInfo;
import com.bradatra.module.timetask.entities.TemplateWeb;

import java.util.List;

/**
 * <p>
 * <p>
 * 检查一下模板是不是可用
 * <p>
 *
 * @DataFilter
 */

public class PopTemplateFilter implements Filter {
    @Override
    public List<ActivityTaskInfo> proceed(Chain chain, List<ActivityTaskInfo> activityTaskInfoList) {
        return chain.proceed(this, activityTaskInfoList);
    }

    @Override
    public boolean filter(ActivityTaskInfo activityInfo) {

        int templateType = activityInfo.getPopTemplate();
        if (templateType == 1 && activityInfo.getTemplateImage() != null) {
            return false;
        }

        TemplateWeb templateWeb = activityInfo.getTemplateWeb();
        if (templateType == 2 && templateWeb != null) {
            return false;
        }

        // Otherwise the activity is filtered out when no web template is attached, or when
        // its chosen image template has no image.
        return templateWeb == null || templateType == 1;
    }
}
