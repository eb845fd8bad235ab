/*
 * Builds a text message that travels two ways: encode() and the byte[] constructor convert it to
 * and from UTF-8 JSON, while writeToParcel, the Parcel constructor and CREATOR pass it between
 * Android components. Each pair must use the same keys or the same field order, or a message comes
 * back with missing or swapped values.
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
 * A plain text test message. Stored and counted as unread.
 */
@MessageTag(value = "HST:TestMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class TestMessage extends MessageContent {

    /**
     * Null when the decoded JSON had no "content" key.
     */
    private String content;

    public String getContent() {
        return content;
    }

    /**
     * Writes UTF-8 JSON; content and user are written only when present.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.putOpt("content", content);
            // A null result means no sender is set, so no "user" key is written.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
            // A JSON failure is only logged; whatever was put before it is still encoded.
            RLog.e("TestMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Reached only if UTF-8 is unsupported, giving callers null bytes.
        return null;
    }

    /**
     * Reverses encode(). Absent keys leave the field null.
     */
    public TestMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optString turns a non-string value under "content", such as a number, into its text.
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
            // getJSONObject throws if "user" is not an object; the catch leaves the user unset but
            // keeps content already read.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            RLog.e("TestMessage", "JSONException " + e.getMessage());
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
        dest.writeString(content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected TestMessage(Parcel in) {
        content = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Android rebuilds messages through createFromParcel, which uses the protected Parcel
     * constructor.
     */
    public static final Creator<TestMessage> CREATOR = new Creator<TestMessage>() {
        @Override
        public TestMessage createFromParcel(Parcel source) {
            return new TestMessage(source);
        }

        @Override
        public TestMessage[] newArray(int size) {
            return new TestMessage[size];
        }
    };
}
