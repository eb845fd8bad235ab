package com.lib.pay.event;

import com.lib.pay.enums.EPayMode;

/**
 * Otto event carrying the outcome of a payment: on success the payment's result text, on failure
 * a status code and a message.
 */
public class H5PayEvent {

    private final boolean isRechargeSuccessed;
    private final EPayMode mEPayMode;
    private String mResult;
    private String mResultStatus;
    private String mMsg;

    /**
     * A successful payment.
     */
    public H5PayEvent(EPayMode ePayMode, String result) {
        this.isRechargeSuccessed = true;
        this.mEPayMode = ePayMode;
        this.mResult = result;
    }

    public H5PayEvent(boolean isRechargeSuccessed, EPayMode ePayMode, String resultStatus, String msg) {
        this.isRechargeSuccessed = isRechargeSuccessed;
        this.mEPayMode = ePayMode;
        this.mResultStatus = resultStatus;
        this.mMsg = msg;
    }

    public boolean isRechargeSuccessed() {
        return isRechargeSuccessed;
    }

    public EPayMode getEPayMode() {
        return mEPayMode;
    }

    public String getResult() {
        return mResult;
    }

    public String getResultStatus() {
        return mResultStatus;
    }

    public String getMsg() {
        return mMsg;
    }
}
