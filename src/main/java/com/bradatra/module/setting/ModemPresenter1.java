/*
 * Presenter for the same view contract that hands all fetching to ModemInfoManager and registers
 * itself as that manager's callback. getModemInfo and destroy forward to the manager, and each
 * callback forwards its data straight to mView; only onModemVersion checks mView for null first.
 */
package com.bradatra.module.setting;

import android.support.annotation.NonNull;

import com.bradatra.antenna.ModemInfoManager;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.ModemInfo;
import com.bradatra.entites.NewModemInfo;

public class ModemPresenter1 extends AbsPresenter<ModemContract.View>
        implements ModemContract.Presenter, ModemInfoManager.OnModeminfoCallback {

    /**
     * Built during field initialization with mContext and this, so the manager reports back
     * through the callback methods below.
     */
    private ModemInfoManager mModemInfoManager = new ModemInfoManager(mContext, this);

    public ModemPresenter1(@NonNull ModemContract.View view) {
        super(view);
    }

    @Override public void getModemInfo() {
        mModemInfoManager.getModemInfos();
    }

    @Override public void destroy() {
        mModemInfoManager.destory();
    }

    /**
     * Both onModemInfo overloads pass their info to onSuccessed; Java picks the overload by the
     * argument type the manager passes.
     */
    @Override
    public void onModemInfo(NewModemInfo info) {
        mView.onSuccessed(info);
    }

    @Override
    public void onModemInfo(ModemInfo info) {
        mView.onSuccessed(info);
    }

    @Override
    public void onModemVersion(String firmware, String publicVersion, String hardware) {
        if (mView != null) {
            mView.onModelInfo(firmware, publicVersion, hardware);
        }
    }

    @Override
    public void onModemErrorCode(String code) {
        mView.onErrorCode(code);
    }

}
