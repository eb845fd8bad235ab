/*
 * Empty marker type whose instances carry no data.
 */
package com.bradatra.event;

/**
 * 同步cookie
 * */
public class SyncCookieEvent {
    public SyncCookieEvent() {
    }
}
