/*
 * LitePal table row for one crash: the encoded stack trace plus user, build and device details,
 * the creation time and network addresses. Inheriting DataSupport gives it save, query and delete,
 * and fields map to columns by name. The accessors are plain get/set pairs. getId exposes
 * LitePal's own row id, which is why no id field is declared.
 */
package com.bradatra.crash;

import org.litepal.crud.DataSupport;

/**
 * A crash kept in the local database until it is reported.
 */
public class CrashInfo extends DataSupport {

    /** Base64 of the stack trace. */
    private String log;
    private int uid;
    private String channel;
    private String crashVersion;
    private int type;
    private String phoneVersion;
    private String phoneProducer;
    private String phoneModel;
    /** Seconds since the epoch. */
    private long createTime;
    private String geteway;
    private String clientIp;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        // Stored as given; the caller must already have Base64-encoded the trace.
        this.log = log;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCrashVersion() {
        return crashVersion;
    }

    public void setCrashVersion(String crashVersion) {
        this.crashVersion = crashVersion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhoneVersion() {
        return phoneVersion;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        // Seconds, not milliseconds: a System.currentTimeMillis value must be divided by 1000
        // first, e.g. 1500000000000 becomes 1500000000.
        this.createTime = createTime;
    }

    public String getGeteway() {
        return geteway;
    }

    public void setGeteway(String geteway) {
        this.geteway = geteway;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    /**
     * LitePal row id, 0 until saved.
     */
    public long getId() {
        // getBaseObjId is the id LitePal assigns on save.
        return getBaseObjId();
    }
}
