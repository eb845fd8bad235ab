/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.eventbus.EventBus;

/** The application context as seen by the kit, plus its event bus; exists after RongIM.init. */
public class RongContext extends ContextWrapper {
    private static RongContext sInstance;
    private final EventBus mEventBus = new EventBus();

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (sInstance == null) {
            sInstance = new RongContext(context.getApplicationContext());
        }
    }

    /** Null before RongIM.init. */
    public static RongContext getInstance() {
        return sInstance;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }
}
