/*
 * Read-only VoIP account: area code, phone, password and iuid. These match the VoIP fields of
 * UserInfo, which does have setters for them.
 */
package com.bradatra.entites;

/**
 * The user's VoIP account.
 */
public class VoipInfo {

    private String voipAreaCode;
    private String voipPhone;
    private String voipPwd;
    private int iuid;

    public String getVoipAreaCode() {
        return voipAreaCode;
    }

    public String getVoipPhone() {
        return voipPhone;
    }

    public String getVoipPwd() {
        return voipPwd;
    }

    public int getIuid() {
        return iuid;
    }
}
