/*
 * Base activity for the pop-up templates. It logs the id and extra intent strings on create, sets
 * portrait orientation each time it resumes, and calls TaskManager.click on every pause.
 */
package com.bradatra.module.timetask.template;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bradatra.module.timetask.TaskManager;

public class TaskBaseActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the intent extras; a missing bundle is treated as empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // getString returns null for a key stored with another type, so id and extra must be put
        // as Strings to be read here.
        String id = bundle.getString("id");
        String extra = bundle.getString("extra");

        Log.e("debug", "id="+id);
        Log.e("debug", "extra="+extra);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, portrait is reapplied each time the activity returns to
        // the front.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs for a subclass only as long as its onPause calls super.onPause.
        TaskManager.click();
    }
}
