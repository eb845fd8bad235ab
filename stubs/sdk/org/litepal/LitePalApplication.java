// Stand-in for the LitePal 1.6 ORM (not served here): only the members this app calls.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Holds the context the database is opened with.
 */
public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
