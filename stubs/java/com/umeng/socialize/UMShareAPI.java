// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): sharing to and signing in with WeChat,
// QQ and Weibo through their apps. Those apps and their services are not on this host: by default no
// platform app is installed, so a share or a sign-in fails at once (onError), nothing shared. A
// test's own call to setInstalled puts a platform's app in place with a signed-in account: then a
// share to it succeeds (onResult) and is kept (getShares), and getPlatformInfo answers that account.
// Outcomes arrive on the main thread after onStart.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<SHARE_MEDIA, Map<String, String>> installed = new EnumMap<>(SHARE_MEDIA.class);
    private final List<ShareAction> shares = new ArrayList<>();

    private UMShareAPI(Context appContext) {
        this.appContext = appContext;
    }

    /** One instance per application (a new application, as in a new test, starts afresh). */
    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new UMShareAPI(app);
        }
        return instance;
    }

    public synchronized boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed.containsKey(platform);
    }

    /** Options of the platforms' sign-in: nothing to configure here. */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> account;
        synchronized (this) {
            account = installed.get(platform);
        }
        main.post(() -> {
            if (account == null) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, notInstalled(platform));
            } else {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(account));
            }
        });
    }

    /** The platforms' screens never open here, so no result is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void share(final ShareAction action) {
        final SHARE_MEDIA platform = action.getPlatform();
        final UMShareListener listener = action.getCallback();
        if (listener != null) {
            listener.onStart(platform);
        }
        final boolean shared;
        synchronized (this) {
            shared = installed.containsKey(platform);
            if (shared) {
                shares.add(action);
            }
        }
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (shared) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, notInstalled(platform));
            }
        });
    }

    private static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable("2008 " + platform + " app is not installed");
    }

    /** For tests: puts a platform's app in place with this signed-in account (null takes it away). */
    public synchronized void setInstalled(SHARE_MEDIA platform, Map<String, String> account) {
        if (account == null) {
            installed.remove(platform);
        } else {
            installed.put(platform, new HashMap<>(account));
        }
    }

    /** The shares that reached an installed platform, in order. */
    public synchronized List<ShareAction> getShares() {
        return new ArrayList<>(shares);
    }
}
