/*
 * Receives WeChat pay results, passes them to the rest of the app as a WXPayMessageEvent on the
 * default EventBus, and then closes. Each intent, whether from launch or a later onNewIntent, is
 * handed to the WeChat API object, which calls onResp.
 */
package net.renleria.assistant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.renleria.assistant.event.WXPayMessageEvent;
import net.renleria.framework.utils.KLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果处理
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "zzz";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any type other than pay are dropped and leave the activity open.
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        KLog.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);
        KLog.d(TAG, "onPayFinish, errMsg = " + baseResp.errStr);
        // The error code travels as its decimal string, so a code of -2 arrives as "-2".
        EventBus.getDefault().post(new WXPayMessageEvent(String.valueOf(baseResp.errCode)));
        finish();
    }
}
