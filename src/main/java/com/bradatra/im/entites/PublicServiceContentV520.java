/*
 * Read-only LitePal row for a public service message. It holds the message and account ids, the
 * sender's nickname and avatar, title, intro, a target type code and a creation time. No setters
 * are defined, so this code only reads the values.
 */
package com.bradatra.im.entites;

import org.litepal.crud.DataSupport;

/**
 * A message from a public service account, stored locally.
 */
public class PublicServiceContentV520 extends DataSupport {

    /** Column msgid. */
    private int msgId;
    /** Column serviceid. */
    private String serviceId;
    private String nickname;
    private String avatar;
    private String title;
    private String intro;
    /** See EPublicServiceContentType. */
    private int targetType;
    /** Seconds since the epoch. */
    private long created_at;

    public int getMsgId() {
        return msgId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public int getTargetType() {
        return targetType;
    }

    /**
     * Seconds, not millis: multiply by 1000 before using it as a millisecond time, so 1 becomes
     * 1000.
     */
    public long getCreated_at() {
        return created_at;
    }
}
