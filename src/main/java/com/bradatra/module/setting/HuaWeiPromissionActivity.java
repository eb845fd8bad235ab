/*
 * Shows a static screen from the activity_hua_wei_promission layout that closes when the close
 * text is tapped; launch opens it from any Context.
 */
package com.bradatra.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bradatra.R;

public class HuaWeiPromissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hua_wei_promission);
        findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, HuaWeiPromissionActivity.class);
        // The new-task flag lets non-Activity contexts, such as a Service or the Application,
        // start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
