/*
 * Gets modem information through the newer API implementation first and falls back to the HTML
 * implementation when that one reports failure, forwarding either's results to one
 * OnModeminfoCallback. The fallback object is created on the first failure and reused after that.
 * getModemInfos requires a callback and an active network, and destory stops whichever
 * implementations exist.
 */
package com.bradatra.antenna;

import android.content.Context;

import com.bradatra.entites.ModemInfo;
import com.bradatra.entites.NewModemInfo;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.util.NetworkUtils;

/**
 * 设备信息管理器
 */
public class ModemInfoManager implements IModemInfo {


    /**
     * New-API results arrive through the NewModemInfo overload; old-modem results use the other
     * three methods.
     */
    public interface OnModeminfoCallback {

        void onModemInfo(ModemInfo modemInfo);

        void onModemVersion(String software, String firmware, String hardware);

        void onModemErrorCode(String errorCode);

        void onModemInfo(NewModemInfo newModemInfo);
    }

    private IModemInfo mOldModemInfo;
    private IModemInfo mNewModemInfo;
    private Context mContext;
    private OnModeminfoCallback mOnModeminfoCallback;

    public ModemInfoManager(Context context, OnModeminfoCallback onModeminfoCallback) {

        this.mContext = context;

        this.mOnModeminfoCallback = onModeminfoCallback;

        // The callback passed here is a field initializer, which Java runs before this constructor
        // body, so it is already set.
        mNewModemInfo = new ModemInfoAPIImpl(mContext, mOnNewModemInfoCallback);

    }

    private ModemInfoAPIImpl.OnNewModemInfoCallback mOnNewModemInfoCallback = new ModemInfoAPIImpl.OnNewModemInfoCallback() {
        @Override
        public void onNewModemInfo(NewModemInfo newModemInfo) {
            mOnModeminfoCallback.onModemInfo(newModemInfo);
        }

        @Override
        public void onNewMoemInfoFailed() {
            // Both failure kinds fall back to the old HTML modem.
            connectOldModem();

        }

        @Override
        public void onNewMoemInfoFailedHSTIP() {
            connectOldModem();
        }
    };

    private void connectOldModem() {

        // Created once and reused on later failures, so its dialog and cookie state persist.
        if (mOldModemInfo == null)
            mOldModemInfo = new ModemInfoHTMLImpl(mContext, mOnOldModemInfoCallback);

        mOldModemInfo.getModemInfos();
    }

    private ModemInfoHTMLImpl.OnOldModemInfoCallback mOnOldModemInfoCallback = new ModemInfoHTMLImpl.OnOldModemInfoCallback() {
        @Override
        public void onOldModemInfo(ModemInfo modemInfo) {
            // Results are dropped if no caller callback is set.
            if (mOnModeminfoCallback != null) {
                mOnModeminfoCallback.onModemInfo(modemInfo);
            }
        }

        @Override
        public void onOldModemVersion(String software, String firmware, String hardware) {
            if (mOnModeminfoCallback != null) {
                mOnModeminfoCallback.onModemVersion(software, firmware, hardware);
            }
        }

        @Override
        public void onOldModemErrorCode(String errorCode) {
            if (mOnModeminfoCallback != null) {
                mOnModeminfoCallback.onModemErrorCode(errorCode);
            }
        }
    };


    /**
     * Throws at once when no callback was given; without a network it only shows a toast and
     * starts no request.
     */
    @Override
    public void getModemInfos() {
        if (mOnModeminfoCallback == null)
            throw new NullPointerException("callback must not be null");

        if (NetworkUtils.isConnected(mContext)) {

            mNewModemInfo.getModemInfos();
        } else {
            ToastUtils.showShortToast(mContext, "请确认网络是否连接");
        }
    }

    @Override
    public void destory() {
        // The old implementation exists only after a fallback, hence the null check.
        mNewModemInfo.destory();
        if (mOldModemInfo != null)
            mOldModemInfo.destory();
    }
}
