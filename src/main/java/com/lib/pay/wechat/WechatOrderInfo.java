package com.lib.pay.wechat;

/**
 * WeChat pre-order data ("preData") of an order response. The app only carries it in OrderInfo
 * and reads none of its fields.
 */
public class WechatOrderInfo {
}
