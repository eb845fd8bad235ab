/*
 * Shows a one-time guide screen, which its close text finishes. launch shows it only when the
 * user's VOIP setup is valid and this is the first install, and it marks the install as seen right
 * away.
 */
package com.bradatra.module.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bradatra.R;
import com.bradatra.util.UserUtil;

public class HomeModeGuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_mode_guide);
        findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void launch(Context mContext) {
        // With no valid VOIP the first-install flag stays unconsumed, so the guide can still
        // appear on a later call.
        if (!UserUtil.isVOIPValid(mContext)) {
            return;
        }
        if (UserUtil.isFisrtInstall(mContext)) {
            UserUtil.setFisrtInstall(mContext);
            Intent intent = new Intent(mContext, HomeModeGuideActivity.class);
            // NEW_TASK lets a context that is not an Activity start this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
