package com.bradatra.entites;

import com.bradatra.app.App;
import com.bradatra.util.UserUtil;
import org.litepal.crud.DataSupport;

/**
 * Home weather cached per login state and uid.
 */
public class CacheHomeWeatherInfo extends DataSupport {

    public CacheHomeWeatherInfo() {
    }

    public CacheHomeWeatherInfo(String value) {
        this.value = value;
        isLogin = UserUtil.isLogined(App.getInstance());
        uid = UserUtil.getUid();
        time = System.currentTimeMillis();
    }

    /** HomeWeatherInfo as JSON. */
    private String value;
    /** Whether a user was logged in (column islogin). */
    private boolean isLogin;
    private int uid;
    /** When it was cached, in millis. */
    private long time;

    public String getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }
}
