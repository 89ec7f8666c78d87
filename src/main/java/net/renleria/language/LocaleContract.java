/*
 * Returns the four locales the app supports. MultiLanguages maps them to the codes zh, tw, hk and
 * en in that order.
 */
package net.renleria.language;

import java.util.Locale;

/**
 * 应用支持的语种
 */
public class LocaleContract {

    /**
     * 简体中文
     */
    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * 繁体中文（台湾）
     */
    public static Locale getTraditionalChineseLocale() {
        return Locale.TRADITIONAL_CHINESE;
    }

    /**
     * 繁体中文（香港）
     */
    public static Locale getHKChineseLocale() {
        // Built by hand because Locale has no constant for Hong Kong.
        return new Locale("zh", "HK");
    }

    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }
}
