/*
 * A bare activity that only shows the activity_null layout and has no logic of its own.
 */
package com.bradatra.module.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bradatra.R;

public class NullActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null);
    }
}
