/*
 * Wraps one group id string, stored in the constructor and returned by getGroupId.
 */
package com.bradatra.event;

public class KickedMeGroupEvent {

    private String mGroupId;

    public KickedMeGroupEvent(String groupId){
        mGroupId = groupId;
    }

    public String getGroupId() {
        return mGroupId;
    }
}
