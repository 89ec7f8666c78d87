/*
 * Builds the signature string for a video upload request. getSign fills a new instance with the
 * account's secret id, secret key and class id, plus the current time in seconds, a random number
 * and a thirty-day validity. getUploadSignature joins these into a query-style parameter string
 * and signs it with HMAC-SHA1 keyed by the secret key. It appends the plain parameter string after
 * the digest and Base64-encodes the result. Every call to getSign uses a new instance, so no field
 * state carries over between signatures.
 */
package net.renleria.manager.upload;

import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.renleria.framework.utils.KLog;
import net.renleria.model.TxAccount;

/**
 * 本类用于生成腾讯云上传短视频的签名
 */
public class TXPublishSignature {
    private static final String hmacAlgorithm = "HmacSHA1";
    private static final String utf8Charset = "UTF-8";
    private String secretId; //账户中secretID
    private String secretKey;//账户中secretKey，用于加密sign
    private String classId;
    /**
     * Holds seconds, not milliseconds; expireTime is this value plus signValidDuration.
     */
    private long currentTime; //当前系统时间戳
    private int signValidDuration; // 签名有效期 1天 = 86400
    /**
     * getSign draws this from 0 to Integer.MAX_VALUE - 1, which varies the parameter string
     * between signatures made in the same second.
     */
    private int random;

    // 低于 API 26 时使用 android.util.Base64 编码
    private String toBase64(byte[] s) {
        // java.util.Base64 is only available from API 26; below that the Android encoder is used
        // with NO_WRAP so that it adds no line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Base64.getEncoder().encodeToString(s);
        }
        return android.util.Base64.encodeToString(s, android.util.Base64.NO_WRAP);
    }

    /**
     * Concatenates two arrays into a new one: for example, lengths 20 and 5 give a 25-byte array
     * with the second array starting at index 20.
     */
    public static byte[] byteMerger(byte[] bytes_1, byte[] bytes_2) {
        byte[] bytes_3 = new byte[bytes_1.length + bytes_2.length];
        System.arraycopy(bytes_1, 0, bytes_3, 0, bytes_1.length);
        System.arraycopy(bytes_2, 0, bytes_3, bytes_1.length, bytes_2.length);
        return bytes_3;
    }

    /**
     * Each account field falls back to a fixed value when the account is null or that field is
     * empty, so a null account still produces a signature.
     */
    public static String getSign(TxAccount txAccount) {
        TXPublishSignature sign = new TXPublishSignature();
        // 初始化各变量参数
        sign.setSecretId(txAccount!= null && !TextUtils.isEmpty(txAccount.getSecretId())? txAccount.getSecretId(): "YOUR_SECRET_ID");
        sign.setSecretKey(txAccount!= null && !TextUtils.isEmpty(txAccount.getSecretKey())? txAccount.getSecretKey(): "YOUR_SECRET_KEY");
        // Milliseconds are divided down to seconds, e.g. 5000123 becomes 5000.
        sign.setCurrentTime(System.currentTimeMillis() / 1000);
        sign.setRandom(new Random().nextInt(Integer.MAX_VALUE));
        sign.setClassId(txAccount!= null && !TextUtils.isEmpty(txAccount.getBallGameHighlightUploadClass())? txAccount.getBallGameHighlightUploadClass(): "");
        // 3600 * 24 * 30 = 2592000 seconds, which getUploadSignature adds to currentTime to get
        // expireTime.
        sign.setSignValidDuration(3600 * 24 * 30); // 签名有效期：1个月
        // A signing exception is logged and turned into a returned string here rather than passed
        // on to publishVideo.
        try {
            return sign.getUploadSignature();
        } catch (Exception e) {
            KLog.e("zzz", "获取签名失败");
            e.printStackTrace();
            return "";
        }
    }

    //计算上传签名
    public String getUploadSignature() throws Exception {
        // 生成原始参数字符串
        long endTime = currentTime + signValidDuration;
        String strSign = "";
        String contextStr = "";

        // 计算参数
        contextStr += "secretId=" + URLEncoder.encode(secretId, "utf8");
        // The parameters are joined in a fixed order, and only secretId is URL-encoded; for
        // example, currentTime 5000 with 2592000 seconds of validity gives expireTime=2597000.
        contextStr += "&currentTimeStamp=" + currentTime;
        contextStr += "&expireTime=" + endTime;
        contextStr += "&random=" + random;
        contextStr += "&classId=" + classId;

        // 使用HmacSHA1算法计算签名
        try {
            Mac mac = Mac.getInstance(hmacAlgorithm);
            // The HMAC key is the UTF-8 bytes of the secret key.
            SecretKeySpec secretKey = new SecretKeySpec(this.secretKey.getBytes(utf8Charset), mac.getAlgorithm());
            mac.init(secretKey);
            byte[] hash = mac.doFinal(contextStr.getBytes(utf8Charset));
            // The signed bytes are the 20-byte HMAC-SHA1 digest followed by the same parameter
            // string, so a 100-byte parameter string gives 120 bytes before Base64 encoding.
            byte[] sigBuf = byteMerger(hash, contextStr.getBytes("utf8"));
            strSign = toBase64(sigBuf);
            return strSign.replace(" ", "").replace("\n", "").replace("\r", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only when signing throws, and the exception is printed, not rethrown.
        // getSign's own catch therefore sees only failures from building the parameter string,
        // such as URL encoding.
        return strSign;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * This value is in seconds and is added to currentTime to form expireTime.
     */
    public void setSignValidDuration(int signValidDuration) {
        this.signValidDuration = signValidDuration;
    }
}
