// Stand-in for Umeng share's WXCallbackActivity (com.umeng.socialize.weixin.view): the activity
// WeChat returns to after a share or sign-in. WeChat is not on this host (see UMShareAPI), so no
// share is pending here: a request or response just closes the screen.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
