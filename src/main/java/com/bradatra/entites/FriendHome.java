/*
 * Serializable profile of another user. The server fields are read-only, and note is the only
 * field with a setter. getDisplayName prefers that note over the nickname.
 */
package com.bradatra.entites;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * Profile of another user as seen by the current user.
 */
public class FriendHome implements Serializable {

    private int uid;
    private String phone;
    private String nickname;
    private String realname;
    /** Remark the user gave this friend. */
    private String note;
    private String avatar;
    /** See ESex. */
    private int gender;
    private String level;
    private String signature;
    private boolean friends;

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getNote() {
        return note;
    }

    /**
     * Changing the remark here changes getDisplayName at once, and nickname is left untouched.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isFriends() {
        return friends;
    }

    /**
     * The note when set, else the nickname.
     */
    public String getDisplayName() {
        // A null or empty note falls back to nickname. For example, note "" with nickname "Lee"
        // gives "Lee", and note "Boss" gives "Boss". The result is null only when note is empty
        // and nickname is null.
        return TextUtils.isEmpty(note) ? nickname : note;
    }
}
