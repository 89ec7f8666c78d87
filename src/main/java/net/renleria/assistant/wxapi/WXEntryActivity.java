/*
 * Receives results that WeChat sends back to the app, then closes itself. onCreate and onNewIntent
 * hand each incoming intent to the WeChat API object, which calls onResp. Sign-in (SendAuth)
 * responses are handled here: denial or cancel shows a toast, and success stores the returned code
 * under "weChatCode". Every other response type goes to the parent callback activity. onResume
 * also finishes the activity, so it does not stay open once it comes to the front.
 */
package net.renleria.assistant.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.util.MMKVUtil;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest one rather than the
        // launch intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        KLog.e("zzz", "resp.getType()=" + resp.getType());
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Sign-in error codes without a case here leave the activity open until onResume
            // finishes it.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toaster.show(R.string.hint_denied_auth);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toaster.show(R.string.hint_cancel_auth);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //保存微信返回的code
                    if (resp instanceof SendAuth.Resp) {
                        String code = ((SendAuth.Resp) resp).code;
                        MMKVUtil.put("weChatCode", code);
                        KLog.e("zzz", "code=" + code);
                    }
                    finish();
                    break;
            }
        } else {
            super.onResp(resp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        finish();
    }

}
