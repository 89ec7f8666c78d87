/*
 * Process-wide holder for the live module: a static application context set by init, plus one
 * instance carrying the current token, user info, share listener and watermark callbacks.
 * Watermark work runs in two steps. setMagicCameraView tells the registered ICanAddWaterMark that
 * drawing can start, and each bitmap later passed to updateWaterMark goes on to the
 * IAddWaterMarkListener. init must run before getNetworkState, which reads the static context.
 * clear drops every per-session field at once.
 */
package cn.alsafen.liveplus;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.hjq.toast.Toaster;

import cn.alsafen.liveplus.bean.ThirdLoginUserinfo;
import cn.alsafen.liveplus.bean.TokenBean;
import cn.alsafen.liveplus.interfaces.ICanAddWaterMark;
import cn.alsafen.liveplus.interfaces.IEndAddWaterMark;
import cn.alsafen.liveplus.interfaces.IShareListener;

import net.renleria.util.NetWorkAvaliable;

/**
 * 直播模块入口：保存应用上下文、当前主播的用户与 token、分享回调和水印回调
 */
public class LiveSDK {

    public static Application application;
    public static Context context;
    /**
     * Set by init to the same application context as context.
     */
    public static Context k;

    /**
     * Eager singleton created at class load; the private constructor keeps it the only instance.
     */
    private static final LiveSDK instance = new LiveSDK();

    private TokenBean token;
    private ThirdLoginUserinfo userInfo;
    private IShareListener shareListener;
    private ICanAddWaterMark iCanAddWaterMark;
    private IEndAddWaterMark iEndAddWaterMark;
    private IAddWaterMarkListener iAddWaterMarkListener;

    /**
     * 推流画面收到新的水印图
     */
    public interface IAddWaterMarkListener {
        void addWaterMark(Bitmap bitmap);
    }

    private LiveSDK() {
    }

    public static LiveSDK getInstance() {
        return instance;
    }

    public static void init(Application app) {
        application = app;
        context = app.getApplicationContext();
        k = context;
    }

    /**
     * Passes the static context, which stays null until init has run.
     */
    public static boolean getNetworkState() {
        return NetWorkAvaliable.isNetworkAvailable(context);
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public ThirdLoginUserinfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ThirdLoginUserinfo userInfo) {
        this.userInfo = userInfo;
    }

    public IShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(IShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public ICanAddWaterMark getiCanAddWaterMark() {
        return iCanAddWaterMark;
    }

    public void setiCanAddWaterMark(ICanAddWaterMark iCanAddWaterMark) {
        this.iCanAddWaterMark = iCanAddWaterMark;
    }

    public IEndAddWaterMark getiEndAddWaterMark() {
        return iEndAddWaterMark;
    }

    public void setiEndAddWaterMark(IEndAddWaterMark iEndAddWaterMark) {
        this.iEndAddWaterMark = iEndAddWaterMark;
    }

    public void setiAddWaterMarkListener(IAddWaterMarkListener iAddWaterMarkListener) {
        this.iAddWaterMarkListener = iAddWaterMarkListener;
    }

    /**
     * 推流画面已开始：通知业务层可以添加水印
     */
    public void setMagicCameraView() {
        // With no ICanAddWaterMark registered the start signal is dropped, not queued for a later
        // registration.
        if (iCanAddWaterMark != null) {
            iCanAddWaterMark.canAddWaterMark();
        }
    }

    /**
     * 业务层画好的水印交给推流画面
     */
    public void updateWaterMark(Bitmap bitmap) {
        // A null bitmap or a missing listener makes this a no-op; otherwise the same Bitmap object
        // is handed over.
        if (iAddWaterMarkListener != null && bitmap != null) {
            iAddWaterMarkListener.addWaterMark(bitmap);
        }
    }

    public void showToast(String text) {
        Toaster.show(text);
    }

    public void showToast(int resId) {
        Toaster.show(resId);
    }

    /**
     * 直播页面销毁时清空本次直播的用户、token 与回调
     */
    public void clear() {
        // The static application fields are left in place, so init need not run again after clear;
        // only per-session state is reset.
        token = null;
        userInfo = null;
        shareListener = null;
        iCanAddWaterMark = null;
        iEndAddWaterMark = null;
        iAddWaterMarkListener = null;
    }
}
