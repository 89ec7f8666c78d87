/*
 * Converts between dp, sp and pixels using display metrics captured once when the class loads. It
 * also exposes screen size in pixels. The static block reads LiveSDK.application, so that field
 * must be set before the class is first used. The captured values stay fixed afterwards, while
 * getHeightInPx and getWidthInPx read current metrics from the given context.
 */
package cn.alsafen.liveplus.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.alsafen.liveplus.LiveSDK;

public class DensityUtil {

	private static final String TAG = "DensityUtil";
	
	public static final float density;
	public static final float scaledDensity;
	public static float screenWidthPx;
	public static float screenHeightPx;

	static {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) LiveSDK.application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		W.i("0409", "-----------DensityUtil init----------");
		density = dm.density;
		scaledDensity = dm.scaledDensity;
		screenWidthPx = dm.widthPixels;
		screenHeightPx = dm.heightPixels;
	}

	public static int dip2px(float dpValue) {
		// Adding 0.5f rounds positive values to the nearest integer; for example, 10 dp at density
		// 2.75 gives 27.5 + 0.5 = 28.
		return dpValue == 0 ? (int) dpValue : (int) (dpValue * density + 0.5f);
	}
	
	/** 屏幕的高度* */
    public final static float getHeightInPx(Context context) {
        // A null context yields 0.
        final float height = context != null ? context.getResources().getDisplayMetrics().heightPixels:0;
        return height;
    }

    /** 屏幕的宽度* */
    public final static float getWidthInPx(Context context) {
        final float width = context != null ? context.getResources().getDisplayMetrics().widthPixels:0;
        return width;
    }

	public static int px2dip(float pxValue) {
		return (int) (pxValue / density + 0.5f);
	}

	public static int px2sp(float pxValue) {
		return pxValue == 0 ? (int) pxValue
				: (int) (pxValue / scaledDensity + 0.5f);
	}

	public static int sp2px(float spValue) {
		return spValue == 0 ? (int) spValue
				: (int) (spValue * scaledDensity + 0.5f);
	}

	@Override
	public String toString() {
		return " DENSITY:" + density;
	}

}
