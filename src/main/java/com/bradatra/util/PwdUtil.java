/*
 * Checks a candidate password against a fixed list of rules and returns the first refusal message,
 * or an empty string when every rule passes. The length and character check runs before the two
 * pattern checks, which depend on it. Those two refuse passwords made of one repeated character or
 * of a run stepping by one character up or down. When a logged-in user is available, a password
 * that appears inside that user's ID-card number or phone number is also refused.
 */
package com.bradatra.util;

import android.content.Context;
import android.text.TextUtils;

import com.bradatra.R;
import com.bradatra.entites.UserInfo;

import java.util.regex.Pattern;

/**
 * 密码规则校验
 */
public class PwdUtil {

    /**
     * 6-16 characters: letters, digits and ASCII symbols (no spaces, no other characters).
     */
    private static final Pattern PATTERN_PWD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    private PwdUtil() {
    }

    /**
     * @return true when the length and the characters are allowed
     */
    public static boolean checkLengthOrSymbol(String pwd) {
        // A null password fails here rather than throwing, because the null test comes before the
        // matcher. The range \x21-\x7E is printable ASCII without the space, so "abc 123" fails.
        return pwd != null && PATTERN_PWD.matcher(pwd).matches();
    }

    /**
     * @return the reason the password is refused, or "" when it passes
     */
    public static String checkPassword(Context context, String pwd) {
        // This check must come first: it guarantees at least 6 characters, and isSameChars and
        // isSequence read charAt(0) and charAt(1) without checking the length.
        if (!checkLengthOrSymbol(pwd)) {
            return context.getResources().getString(R.string.pwd_avail);
        }
        if (isSameChars(pwd)) {
            return "密码不能为相同的字符";
        }
        if (isSequence(pwd)) {
            return "密码不能为连续的字符";
        }
        UserInfo userInfo = UserUtil.getUserInfo(context);
        if (userInfo != null && userInfo.isLogined()) {
            String idCard = userInfo.getIdCard();
            // Both sides are lower-cased, so a letter in the ID number matches in either case. The
            // password must be a substring: for the ID "…1234X", the password "1234x" is refused.
            if (!TextUtils.isEmpty(idCard) && idCard.toLowerCase().contains(pwd.toLowerCase())) {
                return "密码不能为身份证号码中的连续字符";
            }
            String phone = userInfo.getPhone();
            // The phone number is compared as written, with no case folding.
            if (!TextUtils.isEmpty(phone) && phone.contains(pwd)) {
                return "密码不能为手机号码中的连续字符";
            }
        }
        return "";
    }

    /**
     * e.g. 111111, aaaaaa
     */
    private static boolean isSameChars(String pwd) {
        char first = pwd.charAt(0);
        for (int i = 1; i < pwd.length(); i++) {
            if (pwd.charAt(i) != first) {
                return false;
            }
        }
        return true;
    }

    /**
     * e.g. 123456, 654321, abcdef
     */
    private static boolean isSequence(String pwd) {
        String lower = pwd.toLowerCase();
        // The first two characters set the direction. For "654321" the step is -1, and each later
        // pair must keep that step. For "abcdeg" the loop stops at 'g' - 'e' = 2.
        int step = lower.charAt(1) - lower.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < lower.length(); i++) {
            if (lower.charAt(i) - lower.charAt(i - 1) != step) {
                return false;
            }
        }
        // A run of symbols is not counted as a sequence. For "!\"#$%&" the steps are all 1, but
        // '!' is neither a letter nor a digit, so it returns false.
        return Character.isLetterOrDigit(lower.charAt(0));
    }
}
