/*
 * Applies a chosen app language on top of the system one and translates Chinese UI text through
 * downloaded language packs. init must run first: it records the system locale, applies the stored
 * choice to the application and to each activity as it is created, and tracks the system locale
 * through configuration changes. The choice is saved in SharedPreferences as a language and a
 * country, and an empty language means follow the system. Translation turns the current locale
 * into a code and looks text up in a JSON pack read from MMKV, keeping the parsed pack until the
 * stored string changes.
 */
package net.renleria.language;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import net.renleria.application.RenleriaApplication;
import net.renleria.util.MMKVUtil;

import org.json.JSONObject;

import java.util.Locale;

/**
 * 应用内多语言：
 * 选定的语种保存在本地，每个页面创建时应用到它的资源上；不选时跟随系统。
 * 语种代码：zh（简体）、tw（繁体台湾）、hk（繁体香港）、en（英文）。
 * 界面上的中文文字经 handleLanguageText 按服务端下发的语言包（MMKV language_json）翻译，
 * 语言包是以语种代码为键、每项为「中文原文 → 译文」的 JSON 对象；没有译文时显示原文。
 */
public class MultiLanguages {

    private static final String SP_NAME = "multi_languages";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    /**
     * Set by init; until then both handleLanguageText forms and handleNationCodeLanguageText
     * return text unchanged.
     */
    private static Application application;
    private static OnLanguageListener languageListener;
    /**
     * Last seen system locale. It starts as the JVM default, is updated by init and by
     * configuration changes, and is used as the app locale when none is chosen.
     */
    private static Locale systemLocale = Locale.getDefault();

    /**
     * The raw pack string and its parsed form are kept together, so the JSON is parsed again only
     * when the MMKV value differs from the last one seen; the nation pair works the same way.
     */
    private static String cachedJson;
    private static JSONObject cachedTable;
    private static String cachedNationJson;
    private static JSONObject cachedNationTable;

    /**
     * 在 Application.onCreate 中调用：之后创建的页面使用所选语种，系统语种变化时通知监听
     */
    public static void init(Application app) {
        application = app;
        systemLocale = currentLocale(app.getResources().getConfiguration());
        // Also applied to the application's resources, so text loaded through the application
        // context uses the chosen language.
        applyLocale(app, getAppLanguage(app));
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Each activity's resources get the chosen locale when it is created; pages
                // already open keep theirs until they are recreated.
                applyLocale(activity, getAppLanguage(activity));
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                Locale newLocale = currentLocale(newConfig);
                Locale oldLocale = systemLocale;
                // Counts as a change only when the first locale differs, e.g. en_US to zh_CN; an
                // orientation change with the same locale is ignored.
                if (newLocale != null && !newLocale.equals(oldLocale)) {
                    systemLocale = newLocale;
                    if (languageListener != null) {
                        languageListener.onSystemLocaleChange(oldLocale, newLocale);
                    }
                    // When a language is chosen, it is applied again to the application's
                    // resources after the system change; when following the system, nothing more
                    // is done.
                    if (!isSystemLanguage(application)) {
                        applyLocale(application, getAppLanguage(application));
                    }
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        languageListener = listener;
    }

    private static SharedPreferences sp(Context context) {
        // Goes through the application context, so every caller, activity or not, reads the same
        // preference file.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static Locale currentLocale(Configuration configuration) {
        // Takes the highest-priority locale from the configuration's list, and falls back to the
        // JVM default when the list is empty.
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }

    /**
     * 是否跟随系统语种（没有单独选过语种）
     */
    public static boolean isSystemLanguage(Context context) {
        return TextUtils.isEmpty(sp(context).getString(KEY_LANGUAGE, ""));
    }

    private static Locale getAppLanguage(Context context) {
        SharedPreferences sp = sp(context);
        String language = sp.getString(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            return systemLocale;
        }
        // Rebuilds the locale from the two stored parts, e.g. zh and TW give zh_TW; script and
        // variant are not stored, so they are lost.
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    private static void applyLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        // Copies the current configuration, so only the locale changes and all other settings
        // stay.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 选定应用语种；与原来的不同时返回 true（需要重启页面才能全部生效）
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        // Read before saving, so the listener and the result compare against the previous
        // language.
        Locale old = getAppLanguage(context);
        boolean wasSystem = isSystemLanguage(context);
        sp(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        // Applied to both the given context and the application, so the current page and later
        // application-context lookups agree; other open pages need recreating.
        applyLocale(context, locale);
        applyLocale(context.getApplicationContext(), locale);
        // Also counts as a change when the app was following the system, even if the locale is the
        // same, since the choice no longer tracks the system; e.g. with system zh_CN, choosing
        // zh_CN returns true.
        boolean changed = wasSystem || !old.equals(locale);
        if (changed && languageListener != null) {
            languageListener.onAppLocaleChange(old, locale);
        }
        return changed;
    }

    /**
     * 清除所选语种、改为跟随系统；原来选过语种时返回 true
     */
    public static boolean clearAppLanguage(Context context) {
        // With no stored choice there is nothing to clear, so the listener is not called and the
        // result is false.
        if (isSystemLanguage(context)) {
            return false;
        }
        Locale old = getAppLanguage(context);
        sp(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
        // Falls back to the last known system locale for the current page and for the application.
        applyLocale(context, systemLocale);
        applyLocale(context.getApplicationContext(), systemLocale);
        if (languageListener != null) {
            languageListener.onAppLocaleChange(old, systemLocale);
        }
        return true;
    }

    /**
     * 语种代码：zh、tw、hk 或 en
     */
    private static String languageCode(Locale locale) {
        // Any non-Chinese locale, or null, maps to en; e.g. fr_FR gives en.
        if (locale == null || !"zh".equals(locale.getLanguage())) {
            return "en";
        }
        String country = locale.getCountry();
        // Macau is grouped with Hong Kong, so zh_MO gives hk.
        if ("HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country)) {
            return "hk";
        }
        // Traditional script without an HK or MO region, e.g. zh-Hant-SG, gives tw; any other
        // Chinese locale, such as zh_CN or zh_SG, gives zh.
        if ("TW".equalsIgnoreCase(country) || "Hant".equalsIgnoreCase(locale.getScript())) {
            return "tw";
        }
        return "zh";
    }

    /**
     * 应用当前使用的语种代码
     */
    public static String getAppLanguageStr(Context context) {
        return languageCode(getAppLanguage(context));
    }

    /**
     * 系统语种代码
     */
    public static String getSystemLanguageStr(Context context) {
        return languageCode(systemLocale);
    }

    /**
     * 把界面上的中文文字换成应用语种的译文；简体中文或没有译文时返回原文
     */
    public static String handleLanguageText(String text) {
        // Empty text, or a call before init, returns the text unchanged, so this can be called for
        // any label.
        if (TextUtils.isEmpty(text) || application == null) return text;
        String code = getAppLanguageStr(application);
        if ("zh".equals(code)) return text;
        String json = MMKVUtil.getString(MMKVUtil.languageJsonKey);
        // Parses again only when the stored string changed since the last call; a missing or
        // broken pack parses to null, and every lookup then returns the original text.
        if (!TextUtils.equals(json, cachedJson)) {
            cachedJson = json;
            cachedTable = parse(json);
        }
        return translate(cachedTable, code, text);
    }

    public static String handleLanguageText(int resId) {
        // The string is fetched through the application's context, so it comes in that context's
        // locale before translation.
        return handleLanguageText(RenleriaApplication.context().getString(resId));
    }

    /**
     * 国家/地区名称的译文（语言包 MMKV nation_code_language_json）
     */
    public static String handleNationCodeLanguageText(String text) {
        if (TextUtils.isEmpty(text) || application == null) return text;
        String code = getAppLanguageStr(application);
        if ("zh".equals(code)) return text;
        String json = MMKVUtil.getString(MMKVUtil.nationCodeLanguageJsonKey);
        // Uses the same caching and lookup as handleLanguageText, but with its own cache, so the
        // two packs never replace each other.
        if (!TextUtils.equals(json, cachedNationJson)) {
            cachedNationJson = json;
            cachedNationTable = parse(json);
        }
        return translate(cachedNationTable, code, text);
    }

    private static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static String translate(JSONObject table, String code, String text) {
        if (table == null) return text;
        // Looks up the code's section first, then the text itself; e.g. with code en and the pack
        // {"en": {"A": "B"}}, text A gives B, and text C, which is absent, gives C.
        JSONObject texts = table.optJSONObject(code);
        if (texts == null) return text;
        String translated = texts.optString(text, "");
        // An empty translation counts as missing, so it never blanks out a label.
        return TextUtils.isEmpty(translated) ? text : translated;
    }
}
