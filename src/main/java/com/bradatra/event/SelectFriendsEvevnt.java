/*
 * Carries a FriendInfo list; the constructor keeps the given reference and the getter returns it,
 * so no copy is made.
 */
package com.bradatra.event;

import com.bradatra.im.db.FriendInfo;

import java.util.List;

public class SelectFriendsEvevnt {

    private List<FriendInfo> mFriendInfoList;

    public SelectFriendsEvevnt(List<FriendInfo> friendInfoList){
        mFriendInfoList = friendInfoList;
    }

    public List<FriendInfo> getFriendInfoList(){
        return mFriendInfoList;
    }
}
