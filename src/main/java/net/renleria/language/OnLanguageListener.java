/*
 * Callback contract for notifications about system locale and app locale changes.
 */
package net.renleria.language;

import java.util.Locale;

public interface OnLanguageListener {
    // 系统语言改变时触发该方法
    void onSystemLocaleChange(Locale prevLocale, Locale curLocale);

    // App 语言改变时触发该方法
    void onAppLocaleChange(Locale prevLocale, Locale curLocale);
}
