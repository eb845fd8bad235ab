/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/** An image: its thumbnail and its full picture, each as a Uri. */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;

    private ImageMessage(Uri thumUri, Uri localUri) {
        this.thumUri = thumUri;
        this.localUri = localUri;
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage(thumUri, localUri);
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            thumUri = parse(json.optString("thumUri", null));
            localUri = parse(json.optString("localUri", null));
            if (json.has("user"))
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e("ImageMessage", "decode " + e.getMessage());
        }
    }

    private static Uri parse(String s) {
        return s == null ? null : Uri.parse(s);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Writes the two Uris under thumUri and localUri, whereas the SDK's RC:ImgMsg body
            // holds the thumbnail as Base64 in content and the picture's address in imageUri, so a
            // body encoded by one is not decoded by the other.
            if (thumUri != null) json.put("thumUri", thumUri.toString());
            if (localUri != null) json.put("localUri", localUri.toString());
            json.putOpt("user", getJSONUserInfo());
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e("ImageMessage", "encode " + e.getMessage());
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, thumUri);
        ParcelUtils.writeToParcel(dest, localUri);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected ImageMessage(Parcel in) {
        thumUri = ParcelUtils.readFromParcel(in, Uri.class);
        localUri = ParcelUtils.readFromParcel(in, Uri.class);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
