/*
 * Holds one shared string key, whose value equals its own name.
 */
package com.lib.base.constants;

public class Constants {
    //域名
    public static final String KEY_COOKIE_DOMAIN = "KEY_COOKIE_DOMAIN";
}
