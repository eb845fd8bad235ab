package com.bradatra.enums;

/**
 * 运营商类别
 */

public enum ESimOperator{
    /**
     * The three carrier groups a SIM can belong to.
     */
    CMCC, //移动
    CUCC,    //联通
    CTCC   //电信
}
