/*
 * Holds one int uid, set once in the constructor and read back.
 */
package com.bradatra.event;

public class AgreeFriendEvent {
    private final int mUid;
    public AgreeFriendEvent(int uid){
        mUid = uid;
    }

    public int getUid() {
        return mUid;
    }
}
