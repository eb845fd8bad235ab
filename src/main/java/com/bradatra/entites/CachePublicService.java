package com.bradatra.entites;

import com.bradatra.util.UserUtil;
import org.litepal.crud.DataSupport;

/**
 * Public service list cached per uid.
 */
public class CachePublicService extends DataSupport {

    public CachePublicService() {
    }

    public CachePublicService(String value) {
        this.value = value;
        uid = UserUtil.getUid();
        creatTime = System.currentTimeMillis();
    }

    /** The public service list as JSON. */
    private String value;
    private int uid;
    /** When it was cached, in millis. */
    private long creatTime;

    public String getValue() {
        return value;
    }

    public long getCreatTime() {
        return creatTime;
    }
}
