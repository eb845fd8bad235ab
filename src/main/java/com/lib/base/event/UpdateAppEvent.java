/*
 * Event object carrying one VersionCheck, set once at construction and exposed read-only.
 */
package com.lib.base.event;

import com.lib.base.entites.VersionCheck;

public class UpdateAppEvent {
    private VersionCheck mVersionCheck;

    public UpdateAppEvent(VersionCheck versionCheck) {
        mVersionCheck = versionCheck;
    }

    public VersionCheck getVersionCheck() {
        return mVersionCheck;
    }
}
