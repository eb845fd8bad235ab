/*
 * Carries a single NewFriendInfo, fixed at construction and returned unchanged by its getter.
 */
package com.bradatra.event;

import com.bradatra.entites.NewFriendInfo;

public class AcceptFriendEvent {

    private final NewFriendInfo mNewFriendInfo;

    public AcceptFriendEvent(NewFriendInfo newFriendInfo){
        mNewFriendInfo = newFriendInfo;
    }

    public NewFriendInfo getNewFriendInfo(){
        return mNewFriendInfo;
    }
}
