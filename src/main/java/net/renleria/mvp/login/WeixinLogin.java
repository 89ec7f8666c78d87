/*
 * Starts WeChat authorization through Umeng and forwards each callback to the listener from
 * setThirdResult, which must be set before login. On completion the unionid from Umeng's data is
 * sent under the key unionId to the weixin endpoint, with the fixed login type WEIXIN and the
 * whole data map.
 */
package net.renleria.mvp.login;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinLogin implements LoginInterface, UMAuthListener {

    private Activity           activity;
    private UMShareAPI         shareAPI;
    private ThirdLoginResultInterface listener;

    public WeixinLogin(Activity activity, UMShareAPI shareAPI) {
        this.activity = activity;
        this.shareAPI = shareAPI;
    }

    @Override
    public void login() {
        shareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        listener.start();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // A map without unionid sends a null value.
        String nameValues = data.get("unionid");
        listener.complete("unionId", nameValues, "weixin", "WEIXIN", data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, final Throwable t) {
        listener.onAuthError(t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        listener.onUserCancel();
    }

    @Override
    public void setThirdResult(ThirdLoginResultInterface typeInterface) {
        this.listener = typeInterface;
    }
}
