package net.renleria.util;

/**
 * MD5 摘要（静态调用）
 */
public class MD5Tool {

    /**
     * 字符串的 MD5，32 位大写十六进制
     */
    public static String getMD5Str(String str) {
        return new MD5Util().getMD5ofStr(str);
    }
}
