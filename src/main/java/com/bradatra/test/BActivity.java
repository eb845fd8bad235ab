/*
 * A screen that only shows the activity_b layout and is opened from AActivity's button.
 */
package com.bradatra.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bradatra.R;

public class BActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b);
    }
}
