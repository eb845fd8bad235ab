package com.bradatra.entites;

import java.io.Serializable;

/**
 * A friend request or a suggested phone contact.
 */
public class NewFriendInfo implements Serializable {

    private int fromid;
    private String nickname;
    private String avatar;
    /** 0 sent by the user, 1 received. */
    private int type;
    /** 0 pending, else added. */
    private int state;
    /** True for a contact from the phone book. */
    private boolean mobile;

    public int getFromid() {
        return fromid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isMobile() {
        return mobile;
    }
}
