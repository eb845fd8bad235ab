/*
 * Carries no data; the class type alone sets it apart from other events.
 */
package com.bradatra.event;

public class H5LoginEvent {

    /**
     * 将用户登录状态 同步到h5
     * */
    public H5LoginEvent() {
    }
}
