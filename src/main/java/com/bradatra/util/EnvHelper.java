/*
 * Works out the current ENV once, caches it in the singleton, and saves changes in shared
 * preferences under KEY_ENV.
 */
package com.bradatra.util;

import android.content.Context;

import com.bradatra.BuildConfig;
import com.bradatra.app.App;
import com.bradatra.enums.ENV;
import com.lib.utils.util.SPUtils;

/**
 * 运行环境选择
 * A choice saved by EnvChangeActivity wins; otherwise a build that may change environments starts
 * on DEBUG and any other build on RELEASE.
 */
public class EnvHelper {

    private static final String KEY_ENV = "KEY_ENV";

    private static EnvHelper mInstance;

    private ENV mEnv;

    private EnvHelper() {
    }

    public static synchronized EnvHelper getInstance() {
        if (mInstance == null) {
            mInstance = new EnvHelper();
        }
        return mInstance;
    }

    public synchronized ENV getEnv() {
        if (mEnv != null) {
            return mEnv;
        }
        Context context = App.getInstance();
        // Before App.getInstance is available, the default is returned without caching, so a later
        // call can still read the saved choice.
        if (context == null) {
            return getDefaultEnv();
        }
        // A stored 0 means nothing was saved; any other value is turned back into an ENV through
        // prase.
        int type = (int) SPUtils.get(context, KEY_ENV, 0);
        mEnv = type == 0 ? getDefaultEnv() : ENV.prase(type);
        return mEnv;
    }

    public synchronized void setEnv(ENV env) {
        // The new value takes effect at once, even when it cannot be saved yet.
        mEnv = env;
        Context context = App.getInstance();
        if (context != null) {
            SPUtils.put(context, KEY_ENV, env.getType());
        }
    }

    private static ENV getDefaultEnv() {
        // For example, a release build with CHANGE_ENV false gives RELEASE, and a non-release
        // build gives DEBUG whatever the flag is.
        if (BuildConfig.CHANGE_ENV || !"release".equals(BuildConfig.BUILD_TYPE)) {
            return ENV.DEBUG;
        }
        return ENV.RELEASE;
    }
}
