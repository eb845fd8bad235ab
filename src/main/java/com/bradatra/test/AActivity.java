/*
 * Opens CActivity on top of BActivity in one step when its button is tapped.
 */
package com.bradatra.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bradatra.R;

public class AActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a);
    }

    public void onIntentClick(View view) {
        Intent[] intents = new Intent[2];
        intents[0] = new Intent(this, BActivity.class);
        intents[1] = new Intent(this, CActivity.class);
        // startActivities builds a back stack from the array: CActivity is shown, and pressing
        // back returns to BActivity rather than to this screen.
        startActivities(intents);
    }
}
