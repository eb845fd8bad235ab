package com.lib.utils.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of strings as 32-character lowercase hex.
 */
public class MD5Util {

    /**
     * MD5 of the UTF-8 bytes of str, e.g. "abc" gives "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String string2MD5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                int val = b & 0xff;
                if (val < 16) hex.append('0');
                hex.append(Integer.toHexString(val));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same digest as string2MD5; used as a cache key for URLs.
     */
    public static String getMD5(String str) {
        return string2MD5(str);
    }
}
