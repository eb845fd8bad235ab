package com.bradatra.module.timetask.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;

public class TemplateTaskImageActivity extends TaskBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_acivity_image);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_root_view)
    public void onCloseClick(){
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity context. The id is put as a
     * String, since the base class reads it with getString.
     */
    public static Intent launch(Context context, int id){
        Intent in = new Intent(context, TemplateTaskImageActivity.class);
        in.putExtra("id", String.valueOf(id));
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

}
