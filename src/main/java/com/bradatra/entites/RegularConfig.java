/*
 * Holds the account and password patterns from the server, keeping only the Android block. That
 * block has getters only, so this code reads the two patterns but never sets them.
 */
package com.bradatra.entites;

/**
 * 服务器下发的校验正则（账号、密码），只用 Android 部分
 */
public class RegularConfig  {

    private Android android;

    public Android getAndroid() {
        return android;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    /**
     * Either getter returns null when the pattern was never filled.
     */
    public static class Android {
        //账号（手机号）正则
        private String account;
        //密码正则
        private String password;

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
}
