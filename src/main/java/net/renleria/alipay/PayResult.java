/*
 * Parses a raw payment result map into three strings, status, result and memo, and offers a lookup
 * from status codes to fixed hint messages. Keys other than those three are ignored, and a missing
 * key leaves its field null.
 */
package net.renleria.alipay;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PayResult implements Serializable {
    private String resultStatus;
    private String result;
    private String memo;
    private Map<String, String> hintMap = new HashMap<>();

    public PayResult(Map<String, String> rawResult) {

        if (rawResult == null) {
            // With a null map the constructor returns before initHint, so every field stays null
            // and the hint map stays empty.
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        initHint();
    }

    private void initHint() {
        hintMap.put("9000", "订单支付成功");
        hintMap.put("4000", "订单支付失败");
        hintMap.put("6002", "网络连接出错");
        hintMap.put("5000", "重复请求");
        hintMap.put("6001", "订单取消");
        hintMap.put("8000", "订单处理中，可查询商户订单支付状态");
        hintMap.put("6004", "支付结果未知，可查询商户订单支付状态");
        hintMap.put("其他", "订单支付错误");
    }

    /**
     * Looks the code up in the map filled by initHint; a code not put there, or any code when the
     * map is empty, returns null.
     */
    public String getHint(String code) {
        return hintMap != null ? hintMap.get(code) : "未知错误";
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }
}
