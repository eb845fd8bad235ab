package com.bradatra.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * Carries the list of pinned conversations: the extra is a JSON array of TopMessageInfo. Not stored
 * or counted.
 */
@MessageTag(value = "HST:TopMsg", flag = MessageTag.NONE)
public class TopMessageContent extends ExtraMessageContent {

    public TopMessageContent(byte[] data) {
        super(data);
    }

    protected TopMessageContent(Parcel in) {
        super(in);
    }

    public static final Creator<TopMessageContent> CREATOR = new Creator<TopMessageContent>() {
        @Override
        public TopMessageContent createFromParcel(Parcel source) {
            return new TopMessageContent(source);
        }

        @Override
        public TopMessageContent[] newArray(int size) {
            return new TopMessageContent[size];
        }
    };
}
