package com.bradatra.entites;

import java.io.Serializable;

/**
 * A recharge or purchase record.
 */
public class RechargeRecordInfo implements Serializable {

    /** Pay method shown to the user. */
    private String payment;
    /** See RechargePayType. */
    private int payType;
    private String transactionAccount;
    private String rechargeAccount;
    private String flow;
    private String price;
    /** Order number. */
    private String serial;
    private String invalidDate;
    /** Seconds since the epoch. */
    private long rechargeTime;
    /** Time as shown in the list. */
    private String time;
    /** Section title of the list, set locally. */
    private String titleDate;

    public String getPayment() {
        return payment;
    }

    public int getPayType() {
        return payType;
    }

    public String getTransactionAccount() {
        return transactionAccount;
    }

    public String getRechargeAccount() {
        return rechargeAccount;
    }

    public String getFlow() {
        return flow;
    }

    public String getPrice() {
        return price;
    }

    public String getSerial() {
        return serial;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public long getRechargeTime() {
        return rechargeTime;
    }

    public String getTime() {
        return time;
    }

    public String getTitleDate() {
        return titleDate;
    }

    public void setTitleDate(String titleDate) {
        this.titleDate = titleDate;
    }
}
