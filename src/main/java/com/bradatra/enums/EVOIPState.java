package com.bradatra.enums;

/**
 * VOIP account review states.
 */
public enum EVOIPState {
    NO,  // 无VOIP账号
    APPLYING, // VOIP账号审核中
    FAILED,     // VOIP账号审核失败
    SUCCESSED  // VOIP账号审核成功
}
