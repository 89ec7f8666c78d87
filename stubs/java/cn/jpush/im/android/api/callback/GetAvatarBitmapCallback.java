// Stand-in for JMessage's GetAvatarBitmapCallback (cn.jpush.im.android.api.callback).
package cn.jpush.im.android.api.callback;

public abstract class GetAvatarBitmapCallback {
}
