/*
 * Wraps the Umeng analytics SDK in a lazily created singleton. initUmeng configures the SDK for a
 * phone with the fixed app key and channel, and switches page tracking to manual. The onEvent
 * overloads and reportError then forward event counts, events with attributes, and non-crash
 * errors to MobclickAgent.
 */
package net.renleria.manager;

import android.content.Context;

import java.util.Map;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计：初始化、自定义事件、错误上报
 */
public class UmengManager {

    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String UMENG_CHANNEL = "Umeng";

    /**
     * Volatile, for the double-checked locking in getInstance.
     */
    private static volatile UmengManager instance;

    private UmengManager() {
    }

    public static UmengManager getInstance() {
        if (instance == null) {
            synchronized (UmengManager.class) {
                if (instance == null) {
                    instance = new UmengManager();
                }
            }
        }
        return instance;
    }

    /**
     * 正式初始化（用户同意隐私政策之后调用）；页面统计由各页面手动 onPageStart/onPageEnd
     */
    public void initUmeng(Context context) {
        UMConfigure.init(context, UMENG_APPKEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    /**
     * 自定义事件计数
     */
    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 带属性的自定义事件
     */
    public void onEvent(Context context, String eventId, Map<String, String> attributes) {
        // The attribute map goes to the SDK as string key-value pairs attached to the same event
        // id.
        MobclickAgent.onEvent(context, eventId, attributes);
    }

    /**
     * 上报一个非崩溃的错误
     */
    public void reportError(Context context, Throwable throwable) {
        MobclickAgent.reportError(context, throwable);
    }
}
