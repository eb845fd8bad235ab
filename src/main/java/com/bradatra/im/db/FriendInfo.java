/*
 * Stores a friend row through LitePal's DataSupport, along with two transient flags for list
 * selection. getDisplayName prefers the note over the nickname. praseUserInfo turns the row into
 * the IM library's UserInfo, using the uid as a string id. sort and compareLetters order rows by
 * index letter, placing null or "#" after all others.
 */
package com.bradatra.im.db;

import android.net.Uri;
import android.text.TextUtils;
import io.rong.imlib.model.UserInfo;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * A friend, stored locally.
 */
public class FriendInfo extends DataSupport {

    public FriendInfo() {
    }

    /**
     * Short form. The other fields keep their defaults: null strings, gender 0, friends false and
     * letters null, so such a row sorts among the "#" group.
     */
    public FriendInfo(int uid, String nickname, String avatar) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public FriendInfo(int uid, String phone, String nickname, String realname, String note, String avatar, String letters, int gender) {
        this.uid = uid;
        this.phone = phone;
        this.nickname = nickname;
        this.realname = realname;
        this.note = note;
        this.avatar = avatar;
        this.letters = letters;
        this.gender = gender;
    }

    private int uid;
    private String phone;
    private String nickname;
    private String realname;
    /** Remark; shown instead of the nickname when set. */
    private String note;
    private String avatar;
    /** Index letter of the display name, "#" for none. */
    private String letters;
    private int gender;
    private String nameSpelling;
    private boolean friends;
    /** Selection in a list; not stored. */
    private transient boolean checked;
    /** Whether the row can be selected; not stored. */
    private transient boolean canItemClick;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public boolean isFriends() {
        return friends;
    }

    public void setFriends(boolean friends) {
        this.friends = friends;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCanItemClick() {
        return canItemClick;
    }

    public void setCanItemClick(boolean canItemClick) {
        this.canItemClick = canItemClick;
    }

    /**
     * The note when set, else the nickname.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(note) ? nickname : note;
    }

    public Uri getAvatarUri() {
        // A null avatar gives a null Uri. An empty string still goes to Uri.parse.
        return avatar == null ? null : Uri.parse(avatar);
    }

    public UserInfo praseUserInfo() {
        // Prefixing "" turns the int uid into its decimal text, so 42 becomes the IM id "42". The
        // name shown follows getDisplayName.
        return new UserInfo("" + uid, getDisplayName(), getAvatarUri());
    }

    /**
     * Orders by index letter, with "#" last.
     */
    public static void sort(List<FriendInfo> list) {
        // Sorts the list in place. Collections.sort is stable, so rows with equal letters keep
        // their current relative order.
        Collections.sort(list, new Comparator<FriendInfo>() {
            @Override
            public int compare(FriendInfo o1, FriendInfo o2) {
                return compareLetters(o1.getLetters(), o2.getLetters());
            }
        });
    }

    /**
     * Returns a negative value when l1 comes first, a positive value when it comes after, and 0
     * when the two are equal.
     */
    static int compareLetters(String l1, String l2) {
        boolean other1 = l1 == null || l1.equals("#");
        boolean other2 = l2 == null || l2.equals("#");
        // Example: ("#", "A") gives 1, so "#" sorts after "A". (null, "#") gives 0, since both
        // count as "other".
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        // Case-sensitive char-code order, so "Z" sorts before "a" and digits before letters.
        return l1.compareTo(l2);
    }
}
