/*
 * Clears recharge data by calling RechargeUtil.clean and resets the saved VoIP combo list
 * preference to an empty string.
 */
package com.bradatra.cache;

import com.bradatra.app.App;
import com.bradatra.constants.Constants;
import com.bradatra.module.recharge.data.RechargeUtil;
import com.lib.utils.util.SPUtils;

public class FlowPackageCacheImpl implements ICache {
    @Override
    public void clean() {
        RechargeUtil.clean();
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_VOIP_COMBO_LIST, "");
    }
}
