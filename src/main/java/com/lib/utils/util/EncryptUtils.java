package com.lib.utils.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest and Base64 helpers.
 */
public class EncryptUtils {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * MD5 of the string's bytes as uppercase hex; an empty or null input gives "".
     */
    public static String encryptMD5ToString(String data) {
        if (data == null || data.length() == 0) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes());
            char[] out = new char[digest.length << 1];
            for (int i = 0, j = 0; i < digest.length; i++) {
                out[j++] = HEX_DIGITS[(digest[i] >>> 4) & 0x0f];
                out[j++] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Decodes a Base64 image string; returns null when the bytes are not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null) return null;
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
