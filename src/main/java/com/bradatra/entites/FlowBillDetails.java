package com.bradatra.entites;

import android.text.TextUtils;
import java.util.List;

/**
 * One page of the internet bill.
 */
public class FlowBillDetails {

    private List<FlowBillDetailsInfo> list;
    /** 1 when the month (or year) has ended. */
    private int monthEnd;
    private String year;
    /** Flow cost of this month. */
    private String current;
    /** Flow cost of the previous month. */
    private String previous;
    /** True on the last page. */
    private boolean last;
    private QueryField queryField;

    public List<FlowBillDetailsInfo> getList() {
        return list;
    }

    public int getMonthEnd() {
        return monthEnd;
    }

    public String getYear() {
        return year;
    }

    public String getCurrent() {
        return current;
    }

    public String getPrevious() {
        return previous;
    }

    public boolean isLast() {
        return last;
    }

    public QueryField getQueryField() {
        return queryField;
    }

    /** Query window of the page. */
    public static class QueryField {
        /** Name of the bill field the paging runs on: "loginTime" or "logoutTime". */
        private String field;
        /** End of the query window of this page. */
        private String endTime;

        public String getEndTime() {
            return endTime;
        }


        /**
         * Cursor for the next page: the paging field's value on the last row of this page.
         */
        public String getRefreshTime(FlowBillDetailsInfo last) {
            if ("logoutTime".equals(field)) {
                return last.getLogoutTime();
            }
            return last.getLoginTime();
        }

        /**
         * True when this page's window ends elsewhere than lastEndTime.
         */
        public boolean isLastDiff(String lastEndTime) {
            return !TextUtils.equals(endTime, lastEndTime);
        }
    }
}
