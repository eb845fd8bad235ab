package com.rennolix.library.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Regular-expression checks and masking of phone and ID numbers.
 */
public class RegularUtil {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final String REGEX_MOBILE = "^1\\d{10}$";
    private static final String REGEX_IP =
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$";
    private static final String REGEX_NUMERIC = "^\\d+$";

    /**
     * Whether the whole input matches the regex; null or empty input never matches.
     */
    public static boolean matcher(String regex, String input) {
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input);
    }

    /**
     * Checks a mobile number against the given pattern, or the default mobile pattern when the
     * pattern is empty.
     */
    public static boolean matcherMobile(String mobile, String pattern) {
        return matcher(TextUtils.isEmpty(pattern) ? REGEX_MOBILE : pattern, mobile);
    }

    public static boolean isIP(String ip) {
        return matcher(REGEX_IP, ip);
    }

    public static boolean isNumeric(String str) {
        return matcher(REGEX_NUMERIC, str);
    }

    /**
     * 13812345678 becomes 138****5678; anything that is not 11 characters is returned as is.
     */
    public static String hideMiddlePhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Keeps the first 4 and last 4 characters of an ID number and stars the rest; shorter input
     * is returned as is.
     */
    public static String hideIdCard(String idCard) {
        if (idCard == null || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
