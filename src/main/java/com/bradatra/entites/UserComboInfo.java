/*
 * Wraps a list of flow-package entries. Each entry is an Info holding its name, remaining and used
 * amounts, used percentage and expiry date as text, plus two 0/1 flags. The outer class only
 * stores the list reference it is given, and that reference stays null until set.
 */
package com.bradatra.entites;

import java.util.List;

public class UserComboInfo {
    private List<Info> comboList;

    public List<Info> getComboList() {
        return comboList;
    }

    public void setComboList(List<Info> comboList) {
        this.comboList = comboList;
    }

    /**
     * Info is an inner class, not a static one, so each instance belongs to an enclosing
     * UserComboInfo and cannot be created without one.
     */
    public class Info {
        //是否到期(1到期，0未到期）
        private int expire;
        //是否正在使用（1正在使用, 0未使用）
        private int beUsing;
        //流量包套餐名称
        private String name;
        //剩余流量
        private String flowLeft;
        //已使用百分比
        private String usedPercent;
        //到期时间
        private String invalidDate;
        //已使用
        private String used;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFlowLeft() {
            return flowLeft;
        }

        public void setFlowLeft(String flowLeft) {
            this.flowLeft = flowLeft;
        }

        public String getUsedPercent() {
            return usedPercent;
        }

        public void setUsedPercent(String usedPercent) {
            this.usedPercent = usedPercent;
        }

        public String getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        /**
         * Only 1 counts as expired. Both 0 and any other value read as not expired.
         */
        public boolean isExpire() {
            return expire == 1;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        /**
         * Unlike expire, the in-use flag is returned as the raw int, so callers compare it to 1
         * themselves.
         */
        public int getBeUsing() {
            return beUsing;
        }

        public void setBeUsing(int beUsing) {
            this.beUsing = beUsing;
        }
    }
}
