package com.bradatra.entites;

import com.bradatra.im.db.FriendInfo;
import java.util.List;

/**
 * The user's friends; the list may be null.
 */
public class FriendList {

    private List<FriendInfo> list;

    public List<FriendInfo> getList() {
        return list;
    }
}
