package com.bradatra.util;

import com.bradatra.app.App;
import com.bradatra.constants.Constants;
import com.bradatra.entites.Kefu;
import com.lib.utils.util.SPUtils;

/**
 * Settings from the startup config that are kept between launches: the customer-service page url.
 */
public enum AppConfig {
    INSTANCE;

    /**
     * Stores the Android url of the config; a missing section leaves the stored url as it is.
     */
    public void saveKefuUrl(Kefu kefu) {
        if (kefu == null || kefu.getAndorid() == null) {
            return;
        }
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_KEFU_URL, kefu.getAndorid());
    }

    /**
     * The stored url, or "" when none was saved.
     */
    public String getKefuUrl() {
        return SPUtils.get(App.getInstance(), Constants.KEY.KEY_KEFU_URL, "").toString();
    }
}
