/*
 * Defines one public string constant, LOGIN_IN, readable without an instance.
 */
package com.bradatra.global;

public class GlobalParam {
    public static final String LOGIN_IN = "weiyuan_login";//是否是微圆登录
}
