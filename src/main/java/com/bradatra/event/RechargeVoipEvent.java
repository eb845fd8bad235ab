/*
 * RechargeEvent subtype that also records an int voipType alongside the base pay mode, which super
 * sets first.
 */
package com.bradatra.event;

import com.lib.pay.enums.EPayMode;

public class RechargeVoipEvent extends RechargeEvent {

    private final int voipType;

    public RechargeVoipEvent(EPayMode payMode,int voipType) {
        super(payMode);
        this.voipType = voipType;
    }

    public int getVoipType() {
        return voipType;
    }
}
