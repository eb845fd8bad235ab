/*
 * Shows the modem network page. onCreate sets the layout and right away asks the ModemNetPresenter
 * made in initPresenter to fetch data; launch starts the screen from any Context.
 */
package com.bradatra.devices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;

public class ModemNetActivity extends BaseFullToolbarActivity<ModemNetContact.Presenter>
        implements ModemNetContact.View {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modem_net);
        mPresenter.getData();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ModemNetActivity.class));
    }

    @Override
    public ModemNetContact.Presenter initPresenter() {
        return new ModemNetPresenter(this);
    }

}
