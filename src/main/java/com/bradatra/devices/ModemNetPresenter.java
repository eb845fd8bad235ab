/*
 * Presenter for the modem network screen; getData uses the context inherited from AbsPresenter to
 * ask a ModemInfoAPIImpl to connect to the modem network.
 */
package com.bradatra.devices;

import android.support.annotation.NonNull;

import com.bradatra.antenna.ModemInfoAPIImpl;
import com.bradatra.base.AbsPresenter;

public class ModemNetPresenter extends AbsPresenter<ModemNetContact.View>
        implements ModemNetContact.Presenter {
    public ModemNetPresenter(@NonNull ModemNetContact.View view) {
        super(view);
    }

    @Override
    public void getData() {
        // A new API object is built on every call, and nothing is kept between calls.
        ModemInfoAPIImpl modemInfoAPI = new ModemInfoAPIImpl(mContext,null);
        modemInfoAPI.connectModemNet();
    }
}
