/*
 * Plain activity with no presenter or toolbar base that only shows the activity_my_graph layout.
 */
package com.bradatra.module.flow.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradatra.R;

public class MyGraphActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_graph);
    }

    /**
     * Starts the activity from any Context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyGraphActivity.class));
    }
}
