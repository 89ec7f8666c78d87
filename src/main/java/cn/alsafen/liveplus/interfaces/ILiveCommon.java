/*
 * Contract shared by live pages for toasts, opening and closing a loading dialog, and checking
 * connectivity.
 */
package cn.alsafen.liveplus.interfaces;

/**
 * 直播页面（Activity、Fragment）共用的提示、加载框与网络判断
 */
public interface ILiveCommon {
    void showToast(String text);

    void showToast(int resId);

    void openLoadingDialog(String message);

    void closeLoadingDialog();

    boolean isConnectedNet();
}
