/*
 * A base activity that gives subclasses shared helpers: toasts and network checks routed through
 * the LiveSDK singleton, one reusable loading dialog, and status bar setup. onCreate registers the
 * activity with NotifyUtil and styles the status bar if shouldInitStatusBar allows it. onDestroy
 * undoes the registration and calls clear on LiveSDK. Subclasses steer the status bar through the
 * two boolean hooks rather than by calling initStatusBar themselves.
 */
package cn.alsafen.liveplus.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.interfaces.ILiveCommon;
import cn.alsafen.liveplus.util.NotifyUtil;
import cn.alsafen.liveplus.util.OSUtils;
import cn.alsafen.liveplus.util.StatusBarLight;
import cn.alsafen.liveplus.view.dialog.LPLoadingDialog;

import net.renleria.assistant.R;

public class BaseFragmentActivity extends FragmentActivity implements ILiveCommon, NotifyUtil.NotifyDataSetChanged {
    /**
     * Created on the first openLoadingDialog call and kept for the life of the activity, so later
     * open and close calls all act on this one dialog.
     */
    private LPLoadingDialog loadingDialog;

    /**
     * Notifications arriving under key 6 land here. The base does nothing with them, so a subclass
     * must override this to react.
     */
    @Override
    public void onChanged(int type) {
    }

    @Override
    public void showToast(String text) {
        LiveSDK.getInstance().showToast(text);
    }

    @Override
    public void showToast(int resId) {
        LiveSDK.getInstance().showToast(resId);
    }

    /**
     * 打开加载框；message 不显示，加载框只有固定布局
     */
    @Override
    public void openLoadingDialog(String message) {
        // Showing a dialog on the window of a finishing activity can fail, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LPLoadingDialog.LoadingBuilder(this).create();
        }
        // Two open calls in a row show the dialog only once, and a single close call then hides
        // it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void closeLoadingDialog() {
        // The dialog is null when open was never called, so calling close before open does
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isConnectedNet() {
        return LiveSDK.getNetworkState();
    }

    /**
     * Only Flyme and MIUI get the vendor call. On any other system this method changes nothing.
     */
    public void applyStatusBarLightMode() {
        if (OSUtils.isFlyme()) {
            StatusBarLight.setFlymeStatusBarLightMode(this, true);
        } else if (OSUtils.isMIUI()) {
            StatusBarLight.setMiuiStatusBarLightMode(this, true);
        }
    }

    public void initStatusBar() {
        int apiVersion = Build.VERSION.SDK_INT;
        // API 19 and 20 can only make the bar translucent, and the next branch covers 21 and up.
        // Below 19 this block leaves the window as it is.
        if (apiVersion >= Build.VERSION_CODES.KITKAT && apiVersion < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (apiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flags are cleared so the bar color set below takes effect. The
            // layout flags let content draw beneath the bar.
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (isLightStatusBarEnabled()) {// 状态栏字体为深色
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.live_tv_transparent));
        }
        // 状态栏字体为深色
        if (isLightStatusBarEnabled()) {
            applyStatusBarLightMode();
        }
    }

    /**
     * 子activity重写该方法改变是否需要修改状态栏
     */
    public boolean shouldInitStatusBar() {
        return true;
    }

    /**
     * 子activity重写该方法改变状态栏字体颜色 默认true为深色
     */
    public boolean isLightStatusBarEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first so the fragments get the result. After that the share listener, if one
        // is set, receives the same codes and data.
        super.onActivityResult(requestCode, resultCode, data);
        if (LiveSDK.getInstance().getShareListener() != null) {
            LiveSDK.getInstance().getShareListener().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Key 6 must match the key passed to unregister in onDestroy, or the registration outlives
        // the activity.
        NotifyUtil.registerNotifyDataSetChanged(6, this);
        if (shouldInitStatusBar()) {
            initStatusBar();
        }
    }

    @Override
    public void onDestroy() {
        NotifyUtil.unregisterNotifyDataSetChanged(6, this);
        // This runs on every destroy of any subclass, not only when the last activity closes.
        LiveSDK.getInstance().clear();
        super.onDestroy();
    }
}
