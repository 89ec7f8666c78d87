/*
 * Application entry point that keeps a static reference to itself. On create it sets up
 * FlutterBoost, whose engine callback builds a WAFlutterManager and registers its method channel.
 * It also starts MultiLanguages with a listener that only logs app and system locale changes.
 * setJUPSHAlias registers a push alias, taken from the current account when no id is given.
 */
package net.renleria.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.renleria.assistant.manager.WAFlutterBoostDelegate;
import net.renleria.assistant.manager.WAFlutterManager;
import net.renleria.biz.AccountBiz;
import net.renleria.db.Account;
import net.renleria.language.MultiLanguages;
import net.renleria.language.OnLanguageListener;

public class RenleriaApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null and context() fails if either is
     * called earlier.
     */
    private static RenleriaApplication instance;

    public WAFlutterManager flutterManager;

    public static String defaultValue = "";
    public static Map<String, String> extraParams = new HashMap<>();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(base);
    }

    public static RenleriaApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps, so code that runs after this line can use
        // context().
        instance = this;
        initFlutterBoost();
        MultiLanguages.init(this);
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("zzz", "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("zzz", "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale + "，是否跟随系统：" + MultiLanguages.isSystemLanguage(RenleriaApplication.this));
            }
        });
    }

    private void initFlutterBoost() {
        // flutterManager stays null until the engine callback runs, which is why onTerminate
        // checks it.
        FlutterBoost.instance().setup(this, new WAFlutterBoostDelegate(), engine -> setupFlutterManager(engine));
    }

    private void setupFlutterManager(FlutterEngine engine) {
        flutterManager = new WAFlutterManager(engine);
        flutterManager.setMethodChannelNew();
    }

    public static Context context() {
        return instance.getApplicationContext();
    }

    @Override
    public void onTerminate() {
        if (flutterManager != null) {
            flutterManager.removeListener();
        }
        super.onTerminate();
    }

    public void setJUPSHAlias(String userId) {
        // A null userId falls back to the current account's id. If no account exists, no alias is
        // set.
        if (userId == null) {
            Account currentUser = AccountBiz.queryCurrentUser();
            if (currentUser == null)
                return;
            userId = currentUser.getUserId() + "";
        }
        // 在这里添加极光的别名
        JPushInterface.setAlias(RenleriaApplication.context(), 65536, userId);
    }
}
