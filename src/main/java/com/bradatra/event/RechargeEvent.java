/*
 * Abstract base storing one EPayMode that every subclass must supply through this constructor.
 */
package com.bradatra.event;

import com.lib.pay.enums.EPayMode;

public abstract class RechargeEvent {
    private EPayMode mPayMode;
    public RechargeEvent(EPayMode payMode){
        mPayMode = payMode;
    }

    public EPayMode getPayMode(){
        return mPayMode;
    }
}
