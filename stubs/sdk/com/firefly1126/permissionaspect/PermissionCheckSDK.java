// Stand-in for the permission-aspect SDK (not served here): inert, since no AspectJ weaving runs
// in this build.
package com.firefly1126.permissionaspect;

import android.app.Application;

public class PermissionCheckSDK {

    private PermissionCheckSDK() {
    }

    public static void init(Application application) {
    }
}
