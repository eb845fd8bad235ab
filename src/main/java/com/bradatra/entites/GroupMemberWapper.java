/*
 * Response holder pairing a GroupInfo with its member list. Both getters return the fields as
 * held, null when absent.
 */
package com.bradatra.entites;

import com.bradatra.im.entites.GroupMember;
import java.util.List;

/**
 * A group with its members.
 */
public class GroupMemberWapper {

    private GroupInfo basic;
    private List<GroupMember> list;

    public GroupInfo getBasic() {
        return basic;
    }

    public List<GroupMember> getList() {
        return list;
    }
}
