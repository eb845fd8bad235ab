/*
 * Concrete RechargeEvent with no extra fields; the pay mode lives in the base.
 */
package com.bradatra.event;

import com.lib.pay.enums.EPayMode;

public class RechargeUserEvent extends RechargeEvent {

    public RechargeUserEvent(EPayMode payMode) {
        super(payMode);
    }
}
