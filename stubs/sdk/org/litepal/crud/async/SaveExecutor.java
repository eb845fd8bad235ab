// Stand-in for the LitePal 1.6 ORM (not served here): only the members this app calls.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

/**
 * Runs a save on a worker thread; the listener gets the result on the main thread.
 */
public class SaveExecutor {

    private SaveCallback callback;
    private Boolean result;

    public SaveExecutor(final Callable<Boolean> task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    ok = task.call();
                } catch (Exception e) {
                    ok = false;
                }
                synchronized (SaveExecutor.this) {
                    result = ok;
                    if (callback == null) {
                        return;
                    }
                }
                deliver();
            }
        }, "litepal-save").start();
    }

    public void listen(SaveCallback callback) {
        synchronized (this) {
            this.callback = callback;
            if (result == null) {
                return;
            }
        }
        deliver();
    }

    private void deliver() {
        final SaveCallback cb = callback;
        final boolean ok = result;
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onFinish(ok);
            }
        });
    }
}
