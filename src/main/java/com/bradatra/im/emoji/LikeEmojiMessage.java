/*
 * Defines a stored, counted chat message content that carries an emoji content string, an optional
 * extra string, and the sender's user and mention info. encode turns the fields into UTF-8 JSON
 * bytes, and the byte[] constructor reads them back key by key. writeToParcel and the Parcel
 * constructor mirror each other for passing instances between components, and CREATOR rebuilds
 * them. obtain is the factory that the emoticon tab uses before it attaches the extra JSON.
 */
package com.bradatra.im.emoji;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string is the type key that identifies this content, so sender and receiver must use the
 * same value.
 */
@MessageTag(value = "HST:LikeEmoji", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class LikeEmojiMessage extends MessageContent {


    /**
     * 表情 内容
     */
    private String bqmmContent;
    public String getBqmmContent() {
        return bqmmContent;
    }

    public void setBqmmContent(String bqmmContent) {
        this.bqmmContent = bqmmContent;
    }


    /**
     * 表情 扩展内容
     */
    protected String bqmmExtra;

    public String getBqmmExtra() {
        return bqmmExtra;
    }

    public void setBqmmExtra(String bqmmExtra) {
        this.bqmmExtra = bqmmExtra;
    }



    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {

            // org.json's put with a null value stores no key, so a null content is left out and
            // decodes back to null.
            jsonObj.put("bqmmContent", getBqmmContent());
            // The extra is written only when it is non-empty, so an empty string round-trips as
            // null.
            if(!TextUtils.isEmpty(getBqmmExtra())) {
                jsonObj.put("bqmmExtra", getBqmmExtra());
            }

            // User and mention info are added only when set, and the decoder treats both keys as
            // optional.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());

            if (this.getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());

        } catch (JSONException e) {
            // A JSON failure is only logged; the bytes below still hold whatever keys were put
            // before it.
            RLog.e("EmojiMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }


        return null;
    }

    public LikeEmojiMessage(String content) {

        setBqmmContent(content);


    }

    /**
     * 产生消息实例
     *
     * @param content 消息内容
     * @return
     */
    public static LikeEmojiMessage obtain(String content) {
        // The result has no extra, user or mention info until a caller sets them.
        LikeEmojiMessage model = new LikeEmojiMessage(content);
        model.setBqmmContent(content);
        return model;
    }

    /**
     * Each key is optional: an absent key leaves its field null, and a JSON failure is logged,
     * leaving the message with only the fields set so far.
     */
    public LikeEmojiMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("bqmmContent"))
                setBqmmContent(jsonObj.optString("bqmmContent"));
            if (jsonObj.has("bqmmExtra"))
                setBqmmExtra(jsonObj.optString("bqmmExtra"));
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));


        } catch (JSONException e) {
            RLog.e("EmojiMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly, or
        // fields shift into each other.
        dest.writeString(bqmmContent);
        dest.writeString(bqmmExtra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * Reads content, extra, user info and mention info in the same order as writeToParcel.
     */
    protected LikeEmojiMessage(Parcel in) {
        bqmmContent = in.readString();
        bqmmExtra = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Parcelable requires CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<LikeEmojiMessage> CREATOR = new Creator<LikeEmojiMessage>() {
        @Override
        public LikeEmojiMessage createFromParcel(Parcel source) {
            return new LikeEmojiMessage(source);
        }

        @Override
        public LikeEmojiMessage[] newArray(int size) {
            return new LikeEmojiMessage[size];
        }
    };

}
