/*
 * Tells the user that detailed records can't be queried and offers a button to call customer
 * service. The button is hidden in SEA net mode. A tap asks for CALL_PHONE through PermissionGen,
 * and onRequestPermissionsResult must pass results on so the annotated success or failure method
 * runs. After dialing, the onPause/onResume flag is checked 200 ms later to tell whether the call
 * screen really opened.
 */
package com.bradatra.module.flow.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.util.DialogUtil;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.MobileUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class InvalidDRAccountActivity extends BaseFullToolbarActivity {

    private static final int PERMISSION_CALL_PHONE_REQUEST_CODE = 1;
    /**
     * Set true by onPause and false by onResume, so it is true only while another screen, such as
     * the dialer, is in front.
     */
    private boolean isCanCallPhone;
    @BindView(R.id.txt_call_service)
    TextView mTxtCallService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_draccount);
        // Binds the views itself before the net-mode check uses mTxtCallService.
        ButterKnife.bind(this);
        setTitle("详单查询");
        if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA)
            mTxtCallService.setVisibility(View.GONE);
    }

    @OnClick(R.id.txt_call_service)
    public void onCallService() {
        PermissionGen.with(this).addRequestCode(PERMISSION_CALL_PHONE_REQUEST_CODE).permissions(Manifest.permission.CALL_PHONE).request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every return so the next call attempt starts from false.
        isCanCallPhone = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCanCallPhone = true;
    }

    @PermissionSuccess(requestCode = PERMISSION_CALL_PHONE_REQUEST_CODE)
    public void doCallPhone() {
        MobileUtil.callMobile(this, "01234567890");
        // If the activity was not paused shortly after, the call did not start
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isCanCallPhone) {
                    // Shows the same permission dialog as a denied request, because a call that
                    // never opened the dialer is treated as a failed permission.
                    doCallPhoneFailed();
                }
            }
        }, 200);
    }

    @PermissionFail(requestCode = PERMISSION_CALL_PHONE_REQUEST_CODE)
    public void doCallPhoneFailed() {
        DialogUtil.openCallPhonePersmission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, neither doCallPhone nor doCallPhoneFailed is ever called.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, InvalidDRAccountActivity.class));
    }

    @Override
    public IPresenter initPresenter() {
        // No presenter is supplied, as this screen makes no data requests.
        return null;
    }
}
