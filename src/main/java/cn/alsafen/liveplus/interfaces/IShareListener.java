/*
 * Serializable share hook: share runs with a weakly held Context, and onActivityResult handles
 * results forwarded from an Activity.
 */
package cn.alsafen.liveplus.interfaces;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 分享监听器
 */
public interface IShareListener extends Serializable {
    void share(WeakReference<Context> context);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
