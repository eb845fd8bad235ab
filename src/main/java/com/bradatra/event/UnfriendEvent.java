/*
 * Wraps one fromId string, set in the constructor and read through getFromId.
 */
package com.bradatra.event;

public class UnfriendEvent {
    private String mFromId;

    public UnfriendEvent(String fromId) {
        mFromId = fromId;
    }

    public String getFromId() {
        return mFromId;
    }
}
