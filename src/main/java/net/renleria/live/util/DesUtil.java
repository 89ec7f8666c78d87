/*
 * Encrypts UTF-8 text with DES and returns it as single-line Base64, and reverses that. Each
 * direction builds a new Cipher on every call from the same key derivation, so both sides must use
 * the same key string.
 */
package net.renleria.live.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密解密，密文为 Base64 字符串；密钥取前 8 个字节
 */
public class DesUtil {

    /**
     * PKCS5 padding fills out the last 8-byte block, so 5 bytes of text give 8 bytes of cipher
     * text and 8 bytes give 16.
     */
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static String encryptDES(String src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
        byte[] encrypted = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decryptDES(String src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
        byte[] decrypted = cipher.doFinal(Base64.decode(src, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static SecretKey secretKey(String key) throws Exception {
        // A key shorter than 8 bytes in UTF-8 makes DESKeySpec throw InvalidKeyException.
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        return SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
    }
}
