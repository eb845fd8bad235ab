package com.bradatra.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * Tells the app to drop one local cache. The extra is JSON with an integer "flag" (1 weather, 2 flow
 * packages, 3 news, 4 home). Not stored or counted.
 */
@MessageTag(value = "HST:CleanCache", flag = MessageTag.NONE)
public class CleanCacheMessageContent extends ExtraMessageContent {

    public CleanCacheMessageContent(byte[] data) {
        super(data);
    }

    protected CleanCacheMessageContent(Parcel in) {
        super(in);
    }

    public static final Creator<CleanCacheMessageContent> CREATOR = new Creator<CleanCacheMessageContent>() {
        @Override
        public CleanCacheMessageContent createFromParcel(Parcel source) {
            return new CleanCacheMessageContent(source);
        }

        @Override
        public CleanCacheMessageContent[] newArray(int size) {
            return new CleanCacheMessageContent[size];
        }
    };
}
