/*
 * Stores one member of a group chat through LitePal, tied to its group by groupId, with an index
 * letter used by sort. sort repeats the rule of FriendInfo.compareLetters inline: null or "#"
 * letters go last, and the rest follow String order.
 */
package com.bradatra.im.entites;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * A member of a group chat, stored locally per group.
 */
public class GroupMember extends DataSupport {

    public GroupMember() {
    }

    /**
     * letters is not taken here and stays null until setLetters is called. A member sorted before
     * that lands in the "#" group at the end.
     */
    public GroupMember(int groupId, int uid, String nickname, String avatar, boolean admin, boolean myFriend) {
        this.groupId = groupId;
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.admin = admin;
        this.myFriend = myFriend;
    }

    private int groupId;
    private int uid;
    /** Display name of a friend, else the nickname. */
    private String nickname;
    private String avatar;
    /** True for the creator of the group. */
    private boolean admin;
    private boolean myFriend;
    /** Index letter of the nickname, "#" for none. */
    private String letters;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setMyFriend(boolean myFriend) {
        this.myFriend = myFriend;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    /**
     * Orders by index letter, with "#" last.
     */
    public static void sort(List<GroupMember> list) {
        Collections.sort(list, new Comparator<GroupMember>() {
            @Override
            public int compare(GroupMember o1, GroupMember o2) {
                String l1 = o1.getLetters();
                String l2 = o2.getLetters();
                boolean other1 = l1 == null || l1.equals("#");
                boolean other2 = l2 == null || l2.equals("#");
                if (other1 || other2) {
                    // Example: "#" against "K" gives 1, so the "#" member sorts after. Two "#"
                    // members give 0 and keep their order, since the sort is stable.
                    return other1 == other2 ? 0 : (other1 ? 1 : -1);
                }
                // Matches FriendInfo.compareLetters, case-sensitive, so "Z" comes before "a".
                // Change both together to keep friend and member lists ordered alike.
                return l1.compareTo(l2);
            }
        });
    }
}
