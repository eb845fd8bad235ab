package com.bradatra.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A post of an official account: the extra is a PublicServiceContentV520 as JSON. Stored and
 * counted as unread.
 */
@MessageTag(value = "HST:PublicService", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class PublicServiceMesseage extends ExtraMessageContent {

    public PublicServiceMesseage(byte[] data) {
        super(data);
    }

    protected PublicServiceMesseage(Parcel in) {
        super(in);
    }

    public static final Creator<PublicServiceMesseage> CREATOR = new Creator<PublicServiceMesseage>() {
        @Override
        public PublicServiceMesseage createFromParcel(Parcel source) {
            return new PublicServiceMesseage(source);
        }

        @Override
        public PublicServiceMesseage[] newArray(int size) {
            return new PublicServiceMesseage[size];
        }
    };
}
