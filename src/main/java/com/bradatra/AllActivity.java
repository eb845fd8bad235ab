/*
 * Lists the app's own activity classes when a button is pressed. getActivitiesClass asks the
 * PackageManager for the activities declared by the package. It keeps the loadable Activity
 * subclasses whose names pass a substring filter. The click handler then logs the count and each
 * class, and appends each one to activity.txt in the directory that FileUtils.getExternalDir
 * gives.
 */
package com.bradatra;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.lib.utils.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class AllActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all);
        findViewById(R.id.btn_get_all_activity_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Class> activities = new ArrayList<Class>();
                activities = getActivitiesClass(AllActivity.this, getPackageName(), activities);
                Log.e("debug", "size=" + activities.size());
                for (int i = 0; i < activities.size(); i++) {
                    Log.e("debug", activities.get(i).toString());
                    // Append mode is on, so each click adds the whole list again after any earlier
                    // output instead of replacing the file.
                    FileUtils.writeFileFromString(FileUtils.getExternalDir(AllActivity.this) + "/activity.txt", activities.get(i) + "\n", true);
                }
            }
        });

    }

    /**
     * 获取一个应用程序所包含的所有activity
     *
     * @param context
     * @param packageName 应用程序包名
     * @param activities  未使用，结果存放在新建的列表中
     * @return
     */

    public final static List<Class> getActivitiesClass(Context context, String packageName, List<Class> activities) {
        // A fresh list is always returned: an unknown package name leaves it empty, and it is
        // never null.
        List<Class> result = new ArrayList<>();
        try {
            // GET_ACTIVITIES is what makes packageInfo.activities filled in; the array is null
            // when the package declares no activities, hence the check below.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo.activities != null) {
                for (ActivityInfo activityInfo : packageInfo.activities) {
                    try {
                        Class<Activity> activityClass = Activity.class;
                        // A declared name that cannot be loaded lands in the empty catch below, so
                        // that entry is skipped and the loop goes on.
                        Class clzz = Class.forName(activityInfo.name);
                        // The match is a case-sensitive substring test on the full name:
                        // com.bradatra.module.WebViewActivity is kept because it holds Web, not
                        // web, while com.bradatra.web.X is dropped.
                        if (activityClass.isAssignableFrom(clzz) && activityInfo.name.contains("com.bradatra") && !activityInfo.name.contains("web") && !activityInfo.name.contains("tool"))
                            result.add(clzz);
                    } catch (ClassNotFoundException e) {

                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }


}
