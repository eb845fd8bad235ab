package com.bradatra.module.recharge.entities;

/**
 * A flow package for sale.
 */
public class FlowPackageEntity {

    private String id;
    private String name;
    /** In M. */
    private String flow;
    /** In yuan, e.g. "10.00". */
    private String price;
    private String note;
    /** Selection in the grid. */
    private boolean checked;
    /** When the list was cached, in millis. */
    private long createTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFlow() {
        return flow;
    }

    public String getPrice() {
        return price;
    }

    public String getNote() {
        return note;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
