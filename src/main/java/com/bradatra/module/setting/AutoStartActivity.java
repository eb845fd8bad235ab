/*
 * Shows a static screen built from the activity_setting_protected layout, which closes when the
 * close text is tapped; the static launch helper opens it from any Context.
 */
package com.bradatra.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bradatra.R;

public class AutoStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_protected);
        findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AutoStartActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the given Context may not be an Activity, such
        // as an Application or Service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
