/*
 * Shows two emergency-call buttons, one for the police number and one for a rescue service number,
 * both read from string resources. A click posts a CallFromContactsEvent with that number on the
 * shared event bus and closes the screen, so the call itself is left to whoever subscribes to that
 * event. It supplies no presenter.
 */
package com.bradatra.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.event.CallFromContactsEvent;
import com.lib.utils.event.BusProvider;
import com.rennolix.library.contract.IPresenter;

/**
 * 救援中心
 */
public class RescueCenterActivity extends BaseFullToolbarActivity {

    @BindString(R.string.call_police_number)
    String mCallPoliceNum;
    @BindString(R.string.bradatra_rescue_service_num)
    String mHstRescueServiceNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue_center);

        setTitle("救援中心");
    }

    @OnClick(R.id.btn_call_police)
    public void callPoliceClick() {
        // The police number is posted exactly as it appears in the string resource.
        BusProvider.getInstance().post(new CallFromContactsEvent(mCallPoliceNum));
        // Finishing right after posting returns the user to the previous screen while subscribers
        // handle the event.
        finish();
    }

    @OnClick(R.id.btn_hst_rescue_service_num)
    public void hstRescueServiceNumClick() {
        // Hyphens are removed before posting, so a formatted "400-123-4567" is sent as
        // "4001234567".
        BusProvider.getInstance().post(new CallFromContactsEvent(mHstRescueServiceNum.replace("-", "")));
        finish();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RescueCenterActivity.class));
    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }
}
