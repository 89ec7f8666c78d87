/*
 * Turns a private object URL into a time-limited signed GET URL, using temporary credentials read
 * from MMKV on every call. getPreSignDownloadUrl derives a signing key from the secret key and a
 * validity window, signs a fixed request string built from the path, and appends the signature
 * parameters plus the session token. hmacSha1, sha1 and hex are its helpers.
 */
package net.renleria.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import net.renleria.application.RenleriaApplication;
import net.renleria.util.AppUtils;
import net.renleria.util.MMKVUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 腾讯云对象存储（COS）：私有桶图片的预签名下载地址。
 * 临时密钥由 ChooseCompActivity 从服务端取得后存进 MMKV，这里只读取。
 */
public class TencentCosManager {

    /**
     * 预签名地址的有效期（秒）
     */
    private static final long SIGN_DURATION_SECONDS = 60 * 60;

    private static volatile TencentCosManager instance;
    private Context context;

    private TencentCosManager() {
    }

    public static TencentCosManager getInstance() {
        if (instance == null) {
            synchronized (TencentCosManager.class) {
                if (instance == null) {
                    instance = new TencentCosManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 取临时密钥接口的 Woao-Authorization 请求头
     */
    public static String assembleAuthStr() {
        return AppUtils.getAuthorizationHeader(RenleriaApplication.context(), "");
    }

    /**
     * 给私有桶的对象地址加上 COS 请求签名（GET，有效期一小时）和临时密钥的 token；
     * 还没有临时密钥时原样返回。
     */
    public String getPreSignDownloadUrl(String url) {
        String secretId = MMKVUtil.getString(MMKVUtil.cosSecretIdKey);
        String secretKey = MMKVUtil.getString(MMKVUtil.cosSecretKeyName);
        String token = MMKVUtil.getString(MMKVUtil.cosSecretTokenKey);
        // Without a secret id and key no signature can be made, so the input comes back unchanged;
        // a missing token alone does not stop signing.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(secretId) || TextUtils.isEmpty(secretKey)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // The decoded path is the one that gets signed, and an empty path is signed as "/".
        String path = TextUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath();
        long start = System.currentTimeMillis() / 1000L;
        // The window runs from now to one hour later in epoch seconds, e.g. a start of 1000 gives
        // "1000;4600"; it serves as both the sign time and the key time.
        String keyTime = start + ";" + (start + SIGN_DURATION_SECONDS);

        String signKey = hex(hmacSha1(secretKey, keyTime));
        // Method, path, then empty query parameters and empty headers, matching the empty header
        // and parameter lists declared in the URL.
        String httpString = "get\n" + path + "\n\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(sha1(httpString)) + "\n";
        String signature = hex(hmacSha1(signKey, stringToSign));

        StringBuilder signed = new StringBuilder();
        // Only the scheme, authority and encoded path of the input are kept before the signing
        // parameters are added.
        signed.append(uri.getScheme()).append("://").append(uri.getEncodedAuthority()).append(uri.getEncodedPath())
                .append("?q-sign-algorithm=sha1")
                .append("&q-ak=").append(Uri.encode(secretId))
                .append("&q-sign-time=").append(Uri.encode(keyTime))
                .append("&q-key-time=").append(Uri.encode(keyTime))
                .append("&q-header-list=&q-url-param-list=")
                .append("&q-signature=").append(signature);
        if (!TextUtils.isEmpty(token)) {
            signed.append("&x-cos-security-token=").append(Uri.encode(token));
        }
        return signed.toString();
    }

    /**
     * Wraps checked crypto exceptions in IllegalStateException, so callers need no throws clause.
     */
    private static byte[] hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(String data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff makes the byte non-negative, so -1 prints as "ff" with two
            // lowercase digits rather than as a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
