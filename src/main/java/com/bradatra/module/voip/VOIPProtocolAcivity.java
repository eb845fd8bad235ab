/*
 * Activity that only sets activity_voipprotocol_acivity as its content view, with no logic of its
 * own.
 */
package com.bradatra.module.voip;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bradatra.R;

public class VOIPProtocolAcivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voipprotocol_acivity);
    }
}
