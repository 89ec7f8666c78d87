/*
 * Both fields are static and mutable, so every page reads and changes the same values.
 */
package net.renleria.publicalbum;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册模块的公共状态：最多可选张数，以及打开着的相册页面
 */
public class PublicWay {

    public static int maxSelectCount = 9;
    public static List<Activity> activityList = new ArrayList<>();
}
