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
 * Tells the app to drop one local cache. The extra is JSON with an integer "flag" (1 weather, 2 flow
 * packages, 3 news, 4 home). Not stored or counted.
 */
@MessageTag(value = "HST:CleanCache", flag = MessageTag.NONE)
public class CleanCacheMessageContent extends MessageContent {

    /**
     * JSON set by the app server.
     */
    private String extra;

    public String getExtra() {
        return extra;
    }

    /**
     * Writes UTF-8 JSON; extra and user are written only when present.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.putOpt("extra", extra);
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
            RLog.e("CleanCacheMessageContent", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses encode(). Absent keys leave the field null.
     */
    public CleanCacheMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("extra"))
                extra = jsonObj.optString("extra");
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            RLog.e("CleanCacheMessageContent", "JSONException " + e.getMessage());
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
        dest.writeString(extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected CleanCacheMessageContent(Parcel in) {
        extra = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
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
