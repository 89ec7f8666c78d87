/*
 * Turns PayWxParams into a PayReq and sends it through the WeChat SDK; a null activity or params
 * returns silently with nothing sent.
 */
package net.renleria.assistant.helper;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务端下单返回的参数拉起微信，支付结果由 WXPayEntryActivity 收到后转发
 */
public class PayManager {

    public static void payWithWeiXin(Activity activity, PayWxParams params) {
        if (activity == null || params == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, params.getAppId());
        // Registers the same app id the API was created with, before any request is sent.
        api.registerApp(params.getAppId());
        PayReq req = new PayReq();
        // Each PayReq field is copied from the getter of the same name, and nulls pass through
        // unchanged.
        req.appId = params.getAppId();
        req.partnerId = params.getPartnerId();
        req.prepayId = params.getPrepayId();
        req.nonceStr = params.getNonceStr();
        req.timeStamp = params.getTimeStamp();
        req.packageValue = params.getPackageValue();
        req.sign = params.getSign();
        api.sendReq(req);
    }
}
