/*
 * Holds the custom URI scheme string used to share content.
 */
package com.bradatra.constants;

public class Scheme {

    /**
     * 分享内容对应的scheme
     */
    public static final String SCHEME_SHARE = "chuantonghst://share";
}
