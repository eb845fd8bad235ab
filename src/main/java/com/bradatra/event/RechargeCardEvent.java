/*
 * RechargeEvent subtype adding nothing; it only passes the pay mode to the base.
 */
package com.bradatra.event;

import com.lib.pay.enums.EPayMode;

public class RechargeCardEvent extends RechargeEvent {
    public RechargeCardEvent(EPayMode payMode){
        super(payMode);
    }
}
