/*
 * Starts QQ authorization through UMShareAPI and reports every stage to the
 * ThirdLoginResultInterface. On completion it forwards the "openid" entry, the tag "qq", the
 * platform name and the full map. setThirdResult must be called before login, since each callback
 * dereferences the listener.
 */
package net.renleria.mvp.login;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class QQLogin implements LoginInterface, UMAuthListener {
    private Activity activity;
    private UMShareAPI shareApi;
    private ThirdLoginResultInterface resultListener;
    private String platformName = "QQ";

    public QQLogin(Activity activity, UMShareAPI shareApi) {
        this.activity = activity;
        this.shareApi = shareApi;
    }

    @Override
    public void login() {
        shareApi.getPlatformInfo(activity, SHARE_MEDIA.QQ, this);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        resultListener.onUserCancel();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        String openId = map.get("openid");
        // map.get returns null when the response has no "openid" key, and that null is forwarded
        // unchanged.
        resultListener.complete("openId", openId, "qq", platformName, map);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        resultListener.onAuthError(throwable);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        resultListener.start();
    }

    @Override
    public void setThirdResult(ThirdLoginResultInterface resultInterface) {
        resultListener = resultInterface;
    }
}
