// Stand-in for utilcode 1.x ScreenUtils (com.blankj.utilcode.utils): the screen's size in px.
package com.blankj.utilcode.utils;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
