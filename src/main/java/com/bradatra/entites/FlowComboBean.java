package com.bradatra.entites;

import com.bradatra.module.recharge.entities.FlowPackageEntity;
import com.rennolix.library.util.DateUtils;
import java.util.List;

/**
 * Flow packages for sale: the common ones and the monthly offers.
 */
public class FlowComboBean {

    private List<FlowPackageEntity> common;
    private List<Monthly> monthly;
    /** When the list was cached, in millis. */
    private long saveLime;

    public List<FlowPackageEntity> getCommon() {
        return common;
    }

    public List<Monthly> getMonthly() {
        return monthly;
    }

    public void setSaveLime(long saveLime) {
        this.saveLime = saveLime;
    }

    /**
     * True when the cached list was not saved today and must be fetched again.
     */
    public boolean isUpToDate() {
        return !DateUtils.isSameDay(saveLime);
    }

    /** A monthly offer. */
    public static class Monthly {
        private int id;
        /** In M. */
        private String flow;
        /** In yuan. */
        private String price;
        private String desc;
        private String descVal;

        public int getId() {
            return id;
        }

        public String getFlow() {
            return flow;
        }

        public String getPrice() {
            return price;
        }

        public String getDesc() {
            return desc;
        }

        public String getDescVal() {
            return descVal;
        }
    }
}
