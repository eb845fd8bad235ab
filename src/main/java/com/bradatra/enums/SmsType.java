/*
 * SMS purposes, each carrying a fixed string value returned by getValue.
 */
package com.bradatra.enums;

public enum SmsType {
    REST_PWD("hstAppResetPassword"),
    LOGIN("hstAppLogin");


    private final String mValue;

    SmsType(String value){
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
