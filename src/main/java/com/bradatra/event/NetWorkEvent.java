/*
 * Holds an int code tagged @NetWorkType; NO_NETWORK is its only defined constant.
 */
package com.bradatra.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetWorkEvent {

    /**
     * SOURCE retention discards this tag at compile time; runtime values are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetWorkType{}
    public static final int NO_NETWORK = 0x1;

    private @NetWorkType int type;
    public NetWorkEvent(@NetWorkType int type) {
        this.type = type;
    }

    public int ofType() {
        return type;
    }
}
