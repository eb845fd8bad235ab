/*
 * Describes a public service account: its id, nickname, avatar URL, introduction and official
 * flag. It passes between Android components as a Parcelable, writing and reading its five strings
 * in one fixed order. praseUserInfo turns it into an io.rong.imlib UserInfo for the chat library.
 */
package com.bradatra.entites;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PublicServiceInfo implements Parcelable{
    /**
     * CREATOR is the static field that Android's Parcelable contract requires; it rebuilds
     * instances through the protected Parcel constructor.
     */
    public static final Creator<PublicServiceInfo> CREATOR = new Creator<PublicServiceInfo>() {
        @Override
        public PublicServiceInfo createFromParcel(Parcel source) {
            return new PublicServiceInfo(source);
        }

        @Override
        public PublicServiceInfo[] newArray(int size) {
            return new PublicServiceInfo[size];
        }
    };

    private String nickname;
    private String avatar;
    private String serviceId;
    private String introduce;
    private String officialFlag;

    public PublicServiceInfo() {

    }

    /**
     * The service id is the first parameter; introduce and officialFlag stay null with this
     * constructor.
     */
    public PublicServiceInfo(String serviceId,String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.serviceId = serviceId;
    }

    public String getNickname() {
        return nickname;
    }

    // 获取avatar
    public String getAvatar() {
        return avatar;
    }

    public String getServiceId() {
        return serviceId;
    }

    public io.rong.imlib.model.UserInfo praseUserInfo() {
        // Maps the service id, nickname and avatar to the UserInfo id, name and portrait, with the
        // avatar string parsed by Uri.parse.
        return new io.rong.imlib.model.UserInfo(serviceId, nickname, Uri.parse(avatar));
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setServiceId(String serviceId) {

        this.serviceId = serviceId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getOfficialFlag() {
        return officialFlag;
    }

    public void setOfficialFlag(String officialFlag) {
        this.officialFlag = officialFlag;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, because Parcel values are read
        // back by position, not by name.
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.serviceId);
        dest.writeString(this.introduce);
        dest.writeString(this.officialFlag);
    }

    protected PublicServiceInfo(Parcel in) {
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.serviceId = in.readString();
        this.introduce = in.readString();
        this.officialFlag = in.readString();
    }
}
