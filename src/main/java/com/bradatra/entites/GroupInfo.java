/*
 * Local group record that LitePal can persist. praseGroupInfo turns it into a RongIM Group for the
 * chat library.
 */
package com.bradatra.entites;

import android.net.Uri;
import com.bradatra.im.entites.GroupMember;
import io.rong.imlib.model.Group;
import java.io.Serializable;
import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * A group chat, stored locally.
 */
public class GroupInfo extends DataSupport implements Serializable {

    private int groupId;
    private String name;
    private String avatar;
    /** Members, when the response carries them; not stored. */
    private List<GroupMember> list;

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<GroupMember> getList() {
        return list;
    }

    /**
     * The numeric id becomes a string, so groupId 42 gives "42". A null avatar is passed as a null
     * Uri instead of being parsed.
     */
    public Group praseGroupInfo() {
        return new Group("" + groupId, name, avatar == null ? null : Uri.parse(avatar));
    }
}
