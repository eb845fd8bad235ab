/*
 * Converts the Chinese characters in a string to pinyin one character at a time with pinyin4j,
 * using the single output format set up in the constructor.
 */
package com.bradatra.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、无声调），非汉字原样保留
 */
public class Hanyu {

    private final HanyuPinyinOutputFormat mFormat;

    public Hanyu() {
        mFormat = new HanyuPinyinOutputFormat();
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so the output stays plain ASCII letters.
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * e.g. "多云_small.webp" gives "duoyun_small.webp"; for a polyphonic character the first
     * reading is used.
     */
    public String getStringPinYin(String str) {
        // A null input gives null, and an empty string gives an empty string.
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String[] pinyins = null;
            try {
                // pinyin4j returns null for a character that is not Chinese, so that character is
                // appended unchanged.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A bad format combination is only printed, and the character is then kept
                // unchanged.
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                builder.append(pinyins[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
