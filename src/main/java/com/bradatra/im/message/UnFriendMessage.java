package com.bradatra.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * Tells the app that a friend removed the user: the extra is JSON with "fromid". Not stored or
 * counted.
 */
@MessageTag(value = "HST:UnFriend", flag = MessageTag.NONE)
public class UnFriendMessage extends ExtraMessageContent {

    public UnFriendMessage(byte[] data) {
        super(data);
    }

    protected UnFriendMessage(Parcel in) {
        super(in);
    }

    public static final Creator<UnFriendMessage> CREATOR = new Creator<UnFriendMessage>() {
        @Override
        public UnFriendMessage createFromParcel(Parcel source) {
            return new UnFriendMessage(source);
        }

        @Override
        public UnFriendMessage[] newArray(int size) {
            return new UnFriendMessage[size];
        }
    };
}
