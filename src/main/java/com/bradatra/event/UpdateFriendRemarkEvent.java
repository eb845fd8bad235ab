/*
 * Holds one FriendInfo reference, set at construction and returned as is by getFriendInfo.
 */
package com.bradatra.event;

import com.bradatra.im.db.FriendInfo;

public class UpdateFriendRemarkEvent {

    private FriendInfo mFriendInfo;

    public UpdateFriendRemarkEvent(FriendInfo friendInfo){
        mFriendInfo = friendInfo;
    }

    public FriendInfo getFriendInfo(){
        return mFriendInfo;
    }
}
