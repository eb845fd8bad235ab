/*
 * Holds the logged-in account as a flat bean: profile, real-name data, session tokens and VoIP
 * credentials. Several codes are stored as raw ints or strings and only turned into enums or
 * booleans when read: gender through ESex, identity through EUserIdentity, checkStatus through
 * EUserStatus, and allowExternalUpdates by comparing it with "1". Display helpers fall back
 * between fields, such as nickname to phone. Some fields, like uid, phone, identity and register,
 * have only getters, so this class never changes them once filled.
 */
package com.bradatra.entites;

import android.text.TextUtils;
import com.bradatra.enums.ESex;
import com.bradatra.enums.EUserIdentity;
import com.bradatra.enums.EUserStatus;

/**
 * The logged-in user, as the server sends it and as it is kept in preferences.
 */
public class UserInfo {

    /**
     * uid is the account id. iuid, further down, is a separate int that sits with the VoIP fields,
     * as it does in VoipInfo.
     */
    private int uid;
    private String phone;
    private String password;
    private String nickname;
    private String avatar;
    private String signature;
    /** See ESex. */
    private int gender;
    private int age;
    /** See EUserIdentity. */
    private int identity;
    private String realName;
    private String idCard;
    /** See EUserStatus. */
    private int checkStatus;
    private String token;
    private String ssoTicket;
    /** Password for the ship modem. */
    private String drPassword;
    private String rongYunToken;
    private boolean logined;
    /** True when the account still has to be registered. */
    private boolean register;
    private boolean subscribeWeather;
    /** Chosen flow mode id. */
    private String trafficPatterns;
    /** "1" lets apps update outside the app. */
    private String allowExternalUpdates;
    /** Set when the account is logged in on another ship. */
    private String isLoginByMobile;
    /**
     * Getter only; this class does not interpret its values.
     */
    private int voipUseSwitch;
    private String voipAreaCode;
    private String voipPhone;
    private String voipPwd;
    private int iuid;

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSsoTicket() {
        return ssoTicket;
    }

    public void setSsoTicket(String ssoTicket) {
        this.ssoTicket = ssoTicket;
    }

    public String getDrPassword() {
        return drPassword;
    }

    public void setDrPassword(String drPassword) {
        this.drPassword = drPassword;
    }

    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public boolean isRegister() {
        return register;
    }

    public boolean isSubscribeWeather() {
        return subscribeWeather;
    }

    public String getTrafficPatterns() {
        return trafficPatterns;
    }

    public void setTrafficPatterns(String trafficPatterns) {
        this.trafficPatterns = trafficPatterns;
    }

    public void setAllowExternalUpdates(String allowExternalUpdates) {
        this.allowExternalUpdates = allowExternalUpdates;
    }

    public String getIsLoginByMobile() {
        return isLoginByMobile;
    }

    public int getVoipUseSwitch() {
        return voipUseSwitch;
    }

    public String getVoipAreaCode() {
        return voipAreaCode;
    }

    public void setVoipAreaCode(String voipAreaCode) {
        this.voipAreaCode = voipAreaCode;
    }

    public String getVoipPhone() {
        return voipPhone;
    }

    public void setVoipPhone(String voipPhone) {
        this.voipPhone = voipPhone;
    }

    public String getVoipPwd() {
        return voipPwd;
    }

    public void setVoipPwd(String voipPwd) {
        this.voipPwd = voipPwd;
    }

    public int getIuid() {
        return iuid;
    }

    /**
     * Converts the raw identity int through EUserIdentity.prase on every call. No setter exists
     * for identity.
     */
    public EUserIdentity getIdentity() {
        return EUserIdentity.prase(identity);
    }

    public void setIuid(int iuid) {
        this.iuid = iuid;
    }

    /**
     * Returns text, not the code. The int stored by setGender goes through ESex.getGender and then
     * getSex, so setGender(getGender()) does not compile.
     */
    public String getGender() {
        return ESex.getGender(gender).getSex();
    }

    /**
     * The getter and setter differ in type: setCheckStatus takes the raw int, while this returns
     * the EUserStatus that prase maps it to.
     */
    public EUserStatus getCheckStatus() {
        return EUserStatus.prase(checkStatus);
    }

    /**
     * True once the real-name check has passed.
     */
    public boolean isChecked() {
        // Any status other than SUCCESS gives false, whatever prase returns for other codes.
        return getCheckStatus() == EUserStatus.SUCCESS;
    }

    public boolean isAllowExternalUpdates() {
        // Calling equals on the literal means a null field gives false. Only the exact string "1"
        // gives true, so "01" or " 1" do not.
        return "1".equals(allowExternalUpdates);
    }

    /**
     * The nickname, or the phone while no nickname is set.
     */
    public String getDisplayName() {
        // TextUtils.isEmpty treats null and "" alike, so an empty nickname also falls back to
        // phone, which may itself be null.
        return TextUtils.isEmpty(nickname) ? phone : nickname;
    }

    /**
     * The real name with its first character hidden, e.g. "*三"; "" when none is set.
     */
    public String getPartRealName() {
        // Guards substring(1), which would throw on null. An empty name also returns "" here.
        if (TextUtils.isEmpty(realName)) {
            return "";
        }
        // substring(1) drops one char, so the one-char name "李" becomes just "*", and "Ann"
        // becomes "*nn".
        return "*" + realName.substring(1);
    }

    public String getIdentityOfStr() {
        // Maps identity codes to labels: SHIPMASTER to captain, SHIPMAN to crew member, and any
        // other value to unknown.
        switch (EUserIdentity.prase(identity)) {
            case SHIPMASTER:
                return "船长";
            case SHIPMAN:
                return "船员";
            default:
                return "未知";
        }
    }
}
