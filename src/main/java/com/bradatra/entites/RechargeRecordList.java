package com.bradatra.entites;

import java.util.List;

/**
 * One page of recharge records.
 */
public class RechargeRecordList {

    private List<RechargeRecordInfo> list;
    /** 0 while more pages remain. */
    private int isEnd;
    /** Cursor for the next page. */
    private int lastId;
    /** Cursor sent back with the next request. */
    private String readFlag;

    public List<RechargeRecordInfo> getList() {
        return list;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getLastId() {
        return lastId;
    }

    public String getReadFlag() {
        return readFlag;
    }
}
