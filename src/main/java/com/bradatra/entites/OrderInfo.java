/*
 * Payment order data: a pay-info string, a WechatOrderInfo pre-data object, a trade number and a
 * notify URL, each with a getter and setter.
 */
package com.bradatra.entites;

import com.lib.pay.wechat.WechatOrderInfo;

public class OrderInfo {
    private String payInfo;
    private WechatOrderInfo preData;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public WechatOrderInfo getPreData() {
        return preData;
    }

    public void setPreData(WechatOrderInfo preData) {
        this.preData = preData;
    }

    /**
     * Unlike the first two fields, these two are public, so callers can set them directly as well
     * as through the setters.
     */
    public String tradeNum;
    public String notifyUrl;


    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
