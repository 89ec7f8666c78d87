/*
 * Runs the Alipay step of a payment: asks the server for order info, hands it to the Alipay SDK on
 * a background thread, and reports the outcome to one shared listener. checkPayStatisc feeds
 * startAliplay, whose worker thread posts the SDK result map to handler, which shows a hint toast
 * and calls onSucceed or onFail. The manager is a process-wide singleton, so backListener must be
 * set before a payment starts and stays in place until replaced.
 */
package net.renleria.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import net.renleria.alipay.PayResult;
import net.renleria.application.RenleriaApplication;
import net.renleria.mvp.customInteface.DoubleCallBackListener;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.AccountService;
import net.renleria.util.CLog;

public class AlipayManager {

    /**
     * Reading the holder's static field creates the instance on first call, and class
     * initialization makes that one-time creation thread-safe.
     */
    public static AlipayManager getInstance() {
        return AlipayManagerHolder.getInstance2();
    }

    public static final int                      PAY_RESULT_MESSAGE = 1;
    /**
     * One listener for every outcome: server errors, non-1 statuses and failed payments all end in
     * onFail.
     */
    public               DoubleCallBackListener   backListener;

    private AlipayManager() {
    }

    /**
     * 向服务器请求订单信息，成功后启动支付宝
     */
    public void checkPayStatisc(String out_trade_no, String subject, String body, String price, String notifyUrl, final Activity activity) {
        // Status 1 means the message carries the order info, which is passed on to the SDK; any
        // other status or a null result ends in onFail without opening Alipay.
        AccountService.getInstance().checkPayStatisc(out_trade_no, subject, body, price, notifyUrl).subscribe(resultHash -> {
            if (null != resultHash) {
                int status = resultHash.getStatus();
                if (status == 1) {
                    startAliplay(resultHash.getMessage(), activity);
                } else {
                    if (backListener != null) {
                        backListener.onFail();
                    }
                }
            } else {
                if (backListener != null) {
                    backListener.onFail();
                }
            }
        }, e -> {
            ErrorUtil.toast(e);
            if (backListener != null) {
                backListener.onFail();
            }
        });
    }

    public void setBackListener(DoubleCallBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * 启动支付宝支付
     */
    public void startAliplay(final String orderInfo, final Activity activity) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(activity);
                // authV2 blocks until the Alipay flow returns, so it runs on its own thread, and
                // the result map goes back through handler instead of touching the UI here.
                Map<String, String> result = authTask.authV2(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_RESULT_MESSAGE;
                msg.obj = result;
                handler.sendMessage(msg);

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first built the singleton, so
     * the toast and listener callbacks run there and that thread must have a Looper.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_MESSAGE:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Toast.makeText(RenleriaApplication.context(),
                            payResult.getHint(resultStatus), Toast.LENGTH_SHORT)
                            .show();
                    // Only the result status string 9000 counts as success; every other status,
                    // including a missing one, goes to onFail.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (backListener != null) {
                            backListener.onSucceed();
                        }
                    } else {
                        if (backListener != null) {
                            backListener.onFail();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 处理支付回调的response
     */
    private void handlePayResponse(String resultInfo) {
        CLog.d("AlipayManager", "resutInfo===" + resultInfo);
        Gson gson = new Gson();
        JsonObject resultObj = gson.fromJson(resultInfo, JsonObject.class);

        JsonElement alipay_trade_app_pay_response = resultObj.get("alipay_trade_app_pay_response");
        JsonObject asJsonObject = gson.fromJson(alipay_trade_app_pay_response, JsonObject.class);
        String out_trade_no = asJsonObject.get("out_trade_no").getAsString();
        String tradeNum = asJsonObject.get("trade_no").getAsString();
        String total_amount = asJsonObject.get("total_amount").getAsString();
        if (backListener != null) {
            backListener.onSucceed();
        }
    }

    public static class AlipayManagerHolder {
        public static final AlipayManager instance = new AlipayManager();

        public static AlipayManager getInstance2() {
            return instance;
        }
    }
}
