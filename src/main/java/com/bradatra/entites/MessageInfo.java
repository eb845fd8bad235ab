/*
 * Mutable system message row persisted through LitePal. msgId identifies the message, and
 * created_at is a long timestamp. Every field has both a getter and a setter, so a row can be
 * rebuilt field by field.
 */
package com.bradatra.entites;

import org.litepal.crud.DataSupport;

/**
 * A system message, stored locally.
 */
public class MessageInfo extends DataSupport {

    private int msgId;
    private long created_at;
    /** 0 when no older message is left. */
    private int flag;
    private String title;
    private String url;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    /**
     * The timestamp's unit is whatever the caller supplies; nothing here converts it.
     */
    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
