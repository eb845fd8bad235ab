/*
 * Carries a contact event as an IM message: three strings plus an optional sender UserInfo. encode
 * and the byte[] constructor convert to and from UTF-8 JSON with the keys operation, sourceUserId,
 * extra and user. writeToParcel and the Parcel constructor move the same four values in a fixed
 * order, and CREATOR rebuilds instances from a Parcel.
 */
package com.bradatra.im.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A friend request event from the app server. The operation is "Request" (extra holds the
 * requester) or "AcceptResponse" (extra holds the new friend as FriendInfo JSON). Stored and
 * counted as unread.
 */
@MessageTag(value = "HST:ContactNtf", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ContactNotificationMessage extends MessageContent {

    private String operation;
    private String sourceUserId;
    private String extra;

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Writes UTF-8 JSON; each key is written only when present.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // putOpt skips null values, so a null field leaves its key out of the JSON.
            jsonObj.putOpt("operation", operation);
            jsonObj.putOpt("sourceUserId", sourceUserId);
            jsonObj.putOpt("extra", extra);
            // The user key is added only when getJSONUserInfo gives a non-null object.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
            RLog.e("ContactNotificationMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Reached only if UTF-8 encoding fails. Java always supports UTF-8, so the bytes are
        // normally returned above.
        return null;
    }

    /**
     * Reverses encode(). Absent keys leave the field null.
     */
    public ContactNotificationMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        try {
            // Malformed JSON throws here and is only logged. Every field then stays null.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("operation"))
                operation = jsonObj.optString("operation");
            if (jsonObj.has("sourceUserId"))
                sourceUserId = jsonObj.optString("sourceUserId");
            if (jsonObj.has("extra"))
                extra = jsonObj.optString("extra");
            // If user is present but not an object, getJSONObject throws and the catch logs it.
            // Fields already read above stay set.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            RLog.e("ContactNotificationMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operation);
        dest.writeString(sourceUserId);
        dest.writeString(extra);
        // The user info is written last, so the Parcel constructor must also read it last.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected ContactNotificationMessage(Parcel in) {
        operation = in.readString();
        sourceUserId = in.readString();
        extra = in.readString();
        // Reads in the order writeToParcel wrote: operation, sourceUserId, extra, then the user
        // info.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<ContactNotificationMessage> CREATOR = new Creator<ContactNotificationMessage>() {
        @Override
        public ContactNotificationMessage createFromParcel(Parcel source) {
            return new ContactNotificationMessage(source);
        }

        @Override
        public ContactNotificationMessage[] newArray(int size) {
            return new ContactNotificationMessage[size];
        }
    };
}
