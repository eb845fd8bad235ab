package com.bradatra.module.timetask.entities;

import org.litepal.crud.DataSupport;

/**
 * Records that an activity has popped up for a user.
 */
public class PopRecordInfo extends DataSupport {

    public PopRecordInfo() {
    }

    public PopRecordInfo(int uid, int aid) {
        this.uid = uid;
        this.aid = aid;
    }

    private int uid;
    /** Activity id. */
    private int aid;
}
