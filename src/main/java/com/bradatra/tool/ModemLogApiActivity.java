/*
 * Shows the text held in the application's mModemTimeBuffer. The buffer is read only once in
 * onCreate, so anything added later appears only after the screen is reopened.
 */
package com.bradatra.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.app.App;

public class ModemLogApiActivity extends AppCompatActivity {
    @BindView(R.id.txt_log_text)
    TextView mTxtLogText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modem_log_api);
        ButterKnife.bind(this);

        String s = App.getInstance().mModemTimeBuffer.toString();
        // An empty buffer shows "暂无日志" (no logs yet) instead of a blank view.
        if (TextUtils.isEmpty(s)){
            s = "暂无日志";
        }
        mTxtLogText.setText(s);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ModemLogApiActivity.class);
        context.startActivity(intent);
    }
}
