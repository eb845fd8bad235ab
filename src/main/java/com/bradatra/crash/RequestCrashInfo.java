/*
 * Plain data holder for a crash report payload. It holds one Let object with the log text, maker,
 * model and type, and a list of Var entries with market, versions, addresses, user id and time,
 * all as strings. Both nested classes have a no-argument constructor and an all-fields
 * constructor, so they can be filled by a name-based JSON mapper or built directly. Field names
 * match the keys in the sample payload, which such a mapper relies on.
 */
package com.bradatra.crash;

import java.util.List;

public class RequestCrashInfo {


    /**
     * var : [{"appMarket":"xiaomi","phoneSystemVersion":"6.0.1","appCip":"203.0.113.124","appCrashVersion":"1.3.8","modemIp":"203.0.113.123","uid":"2001","appCrashTime":"2016-10-31 11:11:11"},{"appMarket":"xiaomi","phoneSystemVersion":"6.0.1","appCip":"203.0.113.124","appCrashVersion":"1.3.8","modemIp":"203.0.113.123","uid":"2001","appCrashTime":"2016-10-31 11:11:11"}]
     * let : {"type":1,"log":"傻傻傻傻傻傻傻傻傻傻傻","phoneProducer":"xiaomi","phoneModel":"xiaomi"}
     */

    private Let let;
    /**
     * appMarket : xiaomi
     * phoneSystemVersion : 6.0.1
     * appCip : 203.0.113.124
     * appCrashVersion : 1.3.8
     * modemIp : 203.0.113.123
     * uid : 2001
     * appCrashTime : 2016-10-31 11:11:11
     */

    private List<Var> var;

    public Let getLet() {
        return let;
    }

    public void setLet(Let let) {
        this.let = let;
    }

    /**
     * Returns the list as it was set, which is null when none was given.
     */
    public List<Var> getVar() {
        return var;
    }

    public void setVar(List<Var> var) {
        this.var = var;
    }

    /**
     * Shared part of a report. Here type is an int, while every field in Var is a String.
     */
    public static class Let {
        private String log;
        private String phoneProducer;
        private String phoneModel;
        private int type;

        public Let(){

        }

        /**
         * Arguments follow the field declaration order.
         */
        public Let(String log, String phoneProducer, String phoneModel, int type) {
            this.log = log;
            this.phoneProducer = phoneProducer;
            this.phoneModel = phoneModel;
            this.type = type;
        }

        public String getLog() {
            return log;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public String getPhoneProducer() {
            return phoneProducer;
        }

        public void setPhoneProducer(String phoneProducer) {
            this.phoneProducer = phoneProducer;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One entry per crash. uid and appCrashTime are strings such as "2001" and a date-time text,
     * unlike the numeric uid and seconds-based createtime that CrashLogManager stores.
     */
    public static class Var {
        private String appMarket;
        private String phoneSystemVersion;
        private String appCip;
        private String appCrashVersion;
        private String modemIp;
        private String uid;
        private String appCrashTime;

        public Var(){

        }

        /**
         * Parameter order differs from field order: it starts with appCip and modemIp and ends
         * with phoneSystemVersion. Callers must pass values in this order, not in the order the
         * fields are declared.
         */
        public Var(String appCip, String modemIp, String appMarket, String uid, String appCrashVersion, String appCrashTime, String phoneSystemVersion) {
            this.appCip = appCip;
            this.modemIp = modemIp;
            this.appMarket = appMarket;
            this.uid = uid;
            this.appCrashVersion = appCrashVersion;
            this.appCrashTime = appCrashTime;
            this.phoneSystemVersion = phoneSystemVersion;
        }


        public String getAppCip() {
            return appCip;
        }

        public void setAppCip(String appCip) {
            this.appCip = appCip;
        }

        public String getModemIp() {
            return modemIp;
        }

        public void setModemIp(String modemIp) {
            this.modemIp = modemIp;
        }

        public String getAppMarket() {
            return appMarket;
        }

        public void setAppMarket(String appMarket) {
            this.appMarket = appMarket;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAppCrashVersion() {
            return appCrashVersion;
        }

        public void setAppCrashVersion(String appCrashVersion) {
            this.appCrashVersion = appCrashVersion;
        }

        public String getPhoneSystemVersion() {
            return phoneSystemVersion;
        }

        public void setPhoneSystemVersion(String phoneSystemVersion) {
            this.phoneSystemVersion = phoneSystemVersion;
        }

        public String getAppCrashTime() {
            return appCrashTime;
        }

        public void setAppCrashTime(String appCrashTime) {
            this.appCrashTime = appCrashTime;
        }
    }
}
