/*
 * Holds saved-flow and saved-money figures as strings, plus a long time. The getters strip unit
 * suffixes for display, and isRefresh hands the stored time to DateUtils.isSameDay.
 */
package com.bradatra.entites;

import com.rennolix.library.util.DateUtils;

public class YesterdayFlow {
    private long time;
    private String yestodaySaveFlow;
    private String totalSaveFlow;
    private String totalSaveMoney;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getYestodaySaveFlow() {
        // replace removes every "M", so "12.5M" reads as "12.5". A null field throws
        // NullPointerException, so the setter must run first.
        return yestodaySaveFlow.replace("M", "");
    }

    public void setYestodaySaveFlow(String yestodaySaveFlow) {
        this.yestodaySaveFlow = yestodaySaveFlow;
    }

    public String getTotalSaveFlow() {
        return totalSaveFlow.replace("M", "");
    }

    public void setTotalSaveFlow(String totalSaveFlow) {
        this.totalSaveFlow = totalSaveFlow;
    }

    public String getTotalSaveMoney() {
        return totalSaveMoney.replace("元", "");
    }

    public void setTotalSaveMoney(String totalSaveMoney) {
        this.totalSaveMoney = totalSaveMoney;
    }

    public boolean isRefresh() {
        return DateUtils.isSameDay(getTime());
    }
}
