/*
 * Starts Sina authorization through Umeng and relays each callback to the listener given to
 * setThirdResult, which must be set before login because every callback uses it. On completion the
 * platform uid is sent as the unionId value to the weibo endpoint, together with loginType and the
 * full platform map.
 */
package net.renleria.mvp.login;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WebLogin implements LoginInterface,UMAuthListener {

    private Activity                  activity;
    private UMShareAPI                shareAPI;
    /**
     * Public and reported with every completion, so callers can change it before login.
     */
    public  String                    loginType = "SINA";
    private ThirdLoginResultInterface listener;

    public WebLogin(Activity activity, UMShareAPI shareAPI) {
        this.activity = activity;
        this.shareAPI = shareAPI;

        UMShareConfig config = new UMShareConfig();
        config.setSinaAuthType(1);

        shareAPI.setShareConfig(config);
    }

    @Override
    public void login() {
        shareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA, this);
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        listener.start();
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
        String nameValues = map.get("uid");
        listener.complete("unionId", nameValues, "weibo",loginType,map);

    }

    @Override
    public void onError(SHARE_MEDIA media, int i, Throwable throwable) {
        listener.onAuthError(throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int i) {
        listener.onUserCancel();
    }

    @Override
    public void setThirdResult(ThirdLoginResultInterface typeInterface) {
        this.listener = typeInterface;
    }
}
