/*
 * Tells whether a string has at least one character from the CJK Unified Ideographs block, its
 * Extension A or the CJK Compatibility Ideographs block.
 */
package net.renleria.mvp.login.country.jpinyin;

/**
 * 汉字判断
 */
public class ChineseHelper {

    /**
     * 是否含有汉字（CJK 统一表意文字）；null 或空串返回 false
     */
    public static boolean containsChinese(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (isChinese(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests a single UTF-16 char, so a character outside the Basic Multilingual Plane is seen as
     * two surrogate halves, whose blocks never match here.
     */
    private static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }
}
