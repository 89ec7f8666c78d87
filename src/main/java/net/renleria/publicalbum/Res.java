/*
 * Looks up resource ids by name in the app's own package; init must run first, since every lookup
 * reads the stored context.
 */
package net.renleria.publicalbum;

import android.content.Context;

/**
 * 按名称查找应用资源（相册模块的布局、控件、图片和文字）
 */
public class Res {

    private static Context context;

    public static void init(Context ctx) {
        // Keeps only the application context, so no Activity is held here.
        context = ctx.getApplicationContext();
    }

    private static int identifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutID(String name) {
        return identifier(name, "layout");
    }

    public static int getWidgetID(String name) {
        return identifier(name, "id");
    }

    public static int getDrawableID(String name) {
        return identifier(name, "drawable");
    }

    public static String getString(String name) {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        return context.getString(identifier(name, "string"));
    }
}
