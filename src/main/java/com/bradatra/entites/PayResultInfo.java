/*
 * Plain holder for the display values of a payment result: pay type name, account, recharge time,
 * flow and price.
 */
package com.bradatra.entites;

public class PayResultInfo {

    private String payTypeName;
    private String account;
    /**
     * Recharge time, flow and price are kept as strings like the rest, so this class does no
     * parsing or formatting of them.
     */
    private String rechargeTime;
    private String flow;
    private String price;

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
