/*
 * Shows a data-threshold warning dialog built from a FlowThreshold passed in the intent, offering
 * to close it or go to recharge. The activity has no layout and finishes on every way out of the
 * dialog: either button, or any dismiss. It can also read an int threshold kept through SPUtils
 * under KEY_FLOW_THRESHOLD.
 */
package com.bradatra;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.module.recharge.ui.RechargeActivity;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.util.SPUtils;
import com.rennolix.library.http.entities.FlowThreshold;

public class FlowNoticeActivity extends Activity {


    private static final String EXTRA_FLOW_THRESHOLD = "EXTRA_FLOW_THRESHOLD";
    private static final String KEY_FLOW_THRESHOLD = "KEY_FLOW_THRESHOLD";

    public static void launch(Context context, FlowThreshold flowThreshold) {
                // No NEW_TASK flag is set here, so callers need to pass an Activity context.
                Intent intent = new Intent(context, FlowNoticeActivity.class);
                // FlowThreshold travels as a Serializable extra and is read back with
                // getSerializableExtra in onCreate.
                intent.putExtra(EXTRA_FLOW_THRESHOLD, flowThreshold);
                context.startActivity(intent);
            }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowThreshold flowThreshold = (FlowThreshold) getIntent().getSerializableExtra(EXTRA_FLOW_THRESHOLD);
        
        // A missing extra closes the activity at once, without a dialog.
        if(flowThreshold == null){
            
            finish();
            return;
        }
        final CustomMaterialDialog dialog = new CustomMaterialDialog(this);
        dialog.title(flowThreshold.getTitle()) ;
        dialog.content(flowThreshold.getInfo()) ;

        // Listeners follow the button order: the first closes the activity, and the second opens
        // RechargeActivity with a reason text and the value 3, then closes.
        dialog.btnText( "关闭", "立即充值");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                finish();

            }
        },new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                RechargeActivity.launch(FlowNoticeActivity.this,"流量不足",3);
                finish();
            }
        });


        // Finishing on dismiss covers the ways of closing the dialog other than its buttons, so
        // the activity does not stay open without it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();


    }


    private void saveFlowThreshold(int flowThreshold) {
        SPUtils.put(this,KEY_FLOW_THRESHOLD,flowThreshold);
    }
    
    public int getFlowThreshold(){
        
        // The stored value goes through string concatenation and is parsed back to int; with
        // nothing stored, the default 0 gives 0.
        return Integer.parseInt(""+SPUtils.get(this,KEY_FLOW_THRESHOLD,0));
    }
}
