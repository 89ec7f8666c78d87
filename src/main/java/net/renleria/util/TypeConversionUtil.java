/*
 * Lenient string-to-number parsing in boxed forms (the valueOf methods) and primitive forms (the
 * parse methods). Each one returns a default instead of throwing when the string is null or empty
 * or when parsing fails, and prints the stack trace in the failure case. One-argument overloads
 * delegate with a default of zero.
 */
package net.renleria.util;

import android.text.TextUtils;

public class TypeConversionUtil {


    /**
     * 将String转换为Double
     */
    public static Double doubleValueOf(String str) {
        return doubleValueOf(str, 0d);
    }

    /**
     * 将String转换为Double
     *
     * @param defalutValue 发生异常返回的默认值
     */
    public static Double doubleValueOf(String str, double defalutValue) {
        // TextUtils.isEmpty is true only for null or "", so whitespace still reaches the parser.
        // Double.valueOf trims it, so " 1.5 " gives 1.5.
        if (TextUtils.isEmpty(str))
            return new Double(defalutValue);
        try {
            // Also accepts forms such as "NaN", "Infinity", hex floating literals and a trailing d
            // or f suffix.
            return Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Double(defalutValue);
    }

    /**
     * 将String转换为Float
     */
    public static Float floatValueOf(String str) {
        return floatValueOf(str, 0f);
    }

    /**
     * 将String转换为Float
     *
     * @param defalutValue 发生异常返回的默认值
     */
    public static Float floatValueOf(String str, float defalutValue) {
        if (TextUtils.isEmpty(str))
            return new Float(defalutValue);
        try {
            // Values beyond float range become Infinity rather than failing.
            return Float.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Float(defalutValue);
    }

    /**
     * 将String转换为Integer
     */
    public static Integer integerValueOf(String str) {
        return integerValueOf(str, 0);
    }

    /**
     * 将String转换为Integer
     *
     * @param defalutValue 发生异常返回的默认值
     */
    public static Integer integerValueOf(String str, int defalutValue) {
        if (TextUtils.isEmpty(str))
            return new Integer(defalutValue);
        try {
            // Surrounding spaces, decimals such as "1.5", and values outside int range such as
            // "3000000000" all throw here, so the default is returned. A leading "+" is accepted.
            return Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Integer(defalutValue);
    }

    /**
     * 将String转换为Long
     */
    public static Long longValueOf(String str) {
        return longValueOf(str, 0l);
    }

    /**
     * 将String转换为Long
     *
     * @param defalutValue 发生异常返回的默认值
     */
    public static Long longValueOf(String str, long defalutValue) {
        if (TextUtils.isEmpty(str))
            return new Long(defalutValue);
        try {
            // Same rules as the int case, but with the long range.
            return Long.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Long(defalutValue);
    }

    /**
     * 将String转换为double
     */
    public static double parseDouble(String str) {
        return parseDouble(str, 0d);
    }

    /**
     * 将String转换为double
     *
     * @param defalutValue 发生异常返回的默认值
     */
    public static double parseDouble(String str, double defalutValue) {
        if (TextUtils.isEmpty(str))
            return defalutValue;
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defalutValue;
    }

    /**
     * 将String转换为float
     */
    public static float parseFloat(String str) {
        return parseFloat(str, 0f);
    }

    /**
     * 将String转换为float
     *
     * @param defalutValue 发生异常返回的默认值
     */
    public static float parseFloat(String str, float defalutValue) {
        if (TextUtils.isEmpty(str))
            return defalutValue;
        try {
            // A result too large for a float becomes Infinity instead of falling back to the
            // default.
            return Float.parseFloat(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defalutValue;
    }

    /**
     * 将String转换为int
     */
    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    /**
     * 将String转换为int
     *
     * @param defalutValue 发生异常返回的默认值
     */
    public static int parseInt(String str, int defalutValue) {
        if (TextUtils.isEmpty(str))
            return defalutValue;
        try {
            // "1.5" fails and gives the default, not 1.
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defalutValue;
    }

    /**
     * 将String转换为long
     */
    public static long parseLong(String str) {
        return parseLong(str, 0l);
    }

    /**
     * 将String转换为long
     *
     * @param defalutValue 发生异常返回的默认值
     */
    public static long parseLong(String str, long defalutValue) {
        if (TextUtils.isEmpty(str))
            return defalutValue;
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defalutValue;
    }
}
