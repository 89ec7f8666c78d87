/*
 * Wraps string encodings: DES encryption and decryption through DesUtil with the class key or a
 * caller key, a login code built from a phone name and an MD5 digest of a password, Base64, and
 * URL encoding. Every method catches any exception and prints its stack trace. On failure,
 * stringEncode returns an empty string and every other method returns null.
 */
package net.renleria.util;

import android.os.Build;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.renleria.live.util.DesUtil;

/**
 * 字符串加密解密
 */

public class EncryptUtil {

    public static final String ENCRYPT_SALT = "SALT_PLACEHOLDER";
    // DES加密解密的密钥
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    /**
     * Created on the first generateCode call and reused after that.
     */
    private static MD5Util md5Helper = null;

    public static String encode(String src) {
        String result = null;

        try {
            result = DesUtil.encryptDES(src,
                    DES_KEY);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * encode 的逆过程
     */
    public static String decode(String src) {
        String result = null;

        try {
            result = DesUtil.decryptDES(src,
                    DES_KEY);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Despite its name, this decrypts with the class key, exactly like decode.
     */
    public static String encodeUserInfo(String src) {
        String result = null;

        try {
            result = DesUtil.decryptDES(src,
                    DES_KEY);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * md5和des方式加密手机号和密码
     * @return
     */
    public static String generateCode(String phoneName,String psd) {
        String result = null;

        try {
            if(md5Helper == null)
                md5Helper = new MD5Util();
            // The plaintext is phoneName, then "#", then whatever getMD5ofStr returns for the
            // password.
            result = DesUtil.encryptDES(phoneName + "#" + md5Helper.getMD5ofStr(psd),
                    DES_KEY);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    public static String stringEncode(String s){
        String result=null;
        try {
            // java.util.Base64 exists from API 26. Older devices use android.util.Base64 with
            // NO_WRAP so the result has no line breaks. A null input throws inside the try and
            // yields "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result = Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
            } else {
                result = android.util.Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? "" : result;
    }

    /**
     * URLEncode 进行url编码
     * @param str
     * @return
     */
    public static String urlEncode(String str) {

        try {
            // URLEncoder turns spaces into "+", e.g. "a b" becomes "a+b".
            return URLEncoder.encode(str,
                    "utf-8");


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * URLDecode 进行url解码
     */
    public static String urlDecode(String str) {

        try {
            // Decoding turns "+" into a space and "%XX" escapes into characters. A malformed
            // escape throws IllegalArgumentException, which is caught, giving null.
            return URLDecoder.decode(str,
                    "utf-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as the one-argument encode, but uses the caller's key instead of the class key.
     */
    public static String encode(String src,String KEY)
    {
        String result = null;

        try {
            result = DesUtil.encryptDES(src,
                    KEY);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
