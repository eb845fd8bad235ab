/*
 * Process-wide singleton that records an uncaught exception through CrashLogManager and then
 * passes it to the handler installed before it.
 */
package com.bradatra.util;

import android.content.Context;

import com.bradatra.crash.CrashLogManager;

/**
 * 全局未捕获异常处理：把崩溃信息存入本地数据库（启动后由MainPresenter上传），再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler mInstance;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    /**
     * Installs this handler, keeping the previous default to finish the crash.
     */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would store this handler as its own default and loop
        // on every crash.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while saving is caught, so the crash still reaches the default handler.
        try {
            CrashLogManager.saveCrashInfo2DB(ex);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // When there is no previous handler, the process is ended directly.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
