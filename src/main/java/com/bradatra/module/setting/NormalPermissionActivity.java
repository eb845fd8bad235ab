package com.bradatra.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bradatra.R;

/**
 * Screen that shows only the activity_normal_permission layout and closes when txt_close is
 * tapped.
 */
public class NormalPermissionActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_permission);
        findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NormalPermissionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets launch start this screen from a context that is not an
        // Activity, which Android requires for such contexts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
