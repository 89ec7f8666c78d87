/*
 * Validates strings against precompiled patterns. Every check returns false for null. Format
 * checks use matches(), so the whole string must fit; the content checks use find(), so one
 * matching character anywhere is enough.
 */
package net.renleria.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class PatternUtil {

    /**
     * 密码：8-16 位，须同时包含字母和数字
     */
    private static final Pattern PWD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z!-/:-@\\[-`{-~]{8,16}$");
    /**
     * 身份证号：15 位数字，或 17 位数字加一位数字/X
     */
    private static final Pattern ID_NUM = Pattern.compile("(^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$)|(^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$)");
    /**
     * The + requires at least one digit, so an empty string fails.
     */
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern EMOJI = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\u2600-\\u27ff]|[\\ud800-\\udfff]");

    public static boolean pwdIsPass(String pwd) {
        // The lookaheads demand at least one digit and one letter. "abcd1234" passes, "abcdefgh"
        // fails, and any 17-character input fails on length.
        return pwd != null && PWD.matcher(pwd).matches();
    }

    public static boolean isIdNum(String idNum) {
        // The 18-character form needs a year starting 18, 19 or 20, a month of 01-12 and a day of
        // 01-31. Its last character may be a digit, X or x.
        return idNum != null && ID_NUM.matcher(idNum).matches();
    }

    /**
     * 非空且只含数字
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static boolean isContainChinese(String str) {
        // One matching character anywhere in the string is enough.
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * 是否含有 emoji（含代理对字符）
     */
    public static boolean hasEmoji(String str) {
        return str != null && EMOJI.matcher(str).find();
    }
}
