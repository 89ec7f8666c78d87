/*
 * Hashes text with the platform MessageDigest and formats the 16-byte result as 32 hex characters
 * by nibble table lookup; null input is hashed as an empty string.
 */
package net.renleria.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 字符串（UTF-8）的 MD5，32 位大写十六进制
     */
    public String getMD5ofStr(String inbuf) {
        if (inbuf == null) inbuf = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(inbuf.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each byte gives two characters, first the high nibble (masked because the shift
                // keeps the sign) and then the low nibble. Example: byte 0xA7 (-89) gives 'A' then
                // '7'.
                out[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
