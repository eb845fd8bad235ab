/*
 * Read-only result of the real-name check: a status code, the ID card number, age and real name,
 * all read through getters.
 */
package com.bradatra.entites;

/**
 * Result of the real-name check.
 */
public class UserAuthStatus {

    /** See EUserStatus. */
    private int checkStatus;
    private String idCard;
    private int age;
    private String realName;

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getAge() {
        return age;
    }

    public String getRealName() {
        return realName;
    }
}
