// Stand-in for JMessage's DownloadAvatarCallback (cn.jpush.im.android.api.callback).
package cn.jpush.im.android.api.callback;

public abstract class DownloadAvatarCallback {
}
