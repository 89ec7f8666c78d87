/*
 * Toast contract taking either literal text or a string resource id.
 */
package cn.alsafen.liveplus.base;

public interface ILiveToast {
    void showToast(String content);
    void showToast(int resId);
}
