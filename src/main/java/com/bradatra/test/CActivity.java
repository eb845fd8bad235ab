/*
 * A screen that only shows the activity_c layout and is the top screen that AActivity opens.
 */
package com.bradatra.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bradatra.R;

public class CActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c);
    }
}
