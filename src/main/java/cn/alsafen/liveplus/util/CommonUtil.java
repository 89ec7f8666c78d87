/*
 * Assorted view helpers cover text clipping to a pixel width, drawable selectors, visible-rect
 * tests, app label lookup, a pulsing scale animation and window dimming. Every visibility test
 * first calls isUnInit, which treats a null view or an all-zero local visible rect as not
 * initialised. In that case the hidden-type tests answer true and the shown-type tests answer
 * false. createSelector reads resources through LiveSDK.application, so that field must be set
 * before it is called. None of the methods keep state between calls.
 */
package cn.alsafen.liveplus.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.WindowManager;

import cn.alsafen.liveplus.LiveSDK;

public class CommonUtil {
	/**
	 * 依指定宽度截断字符串
	 * 
	 * @param maxWidth
	 *            指定截断的像素宽度
	 */
	public static String clipText(String content, float maxWidth, int textSize) {
		// A null string is clipped as if it were empty.
		if (content == null)
			content = "";
		float width = 0;

		Paint pFont = new Paint();
		pFont.setTextSize(textSize);
		width = pFont.measureText(content);

		if (width <= maxWidth) {
			return content;
		}

		width = pFont.measureText(content + "...");
		// Each pass drops one trailing character until the text plus the ellipsis fits. For
		// example, if only "abc..." fits for "abcdef", three passes remove f, e and d. If nothing
		// fits, the loop stops at the empty string and the result is just the ellipsis.
		while (width > maxWidth && content.length() > 0) {
			content = content.substring(0, content.length() - 1);
			width = pFont.measureText(content + "...");
		}

		return content + "...";
	}

	/**
	 * normal and pressed are drawable resource ids, and the pressed drawable also serves for the
	 * selected and checked states.
	 */
	public static StateListDrawable createSelector(int normal, int pressed) {
		Resources res = LiveSDK.application.getResources();
		StateListDrawable selector = new StateListDrawable();

		// Note that the first state that returns true is selected
		selector.addState(new int[] { android.R.attr.state_pressed },
				res.getDrawable(pressed));
		selector.addState(new int[] { android.R.attr.state_selected },
				res.getDrawable(pressed));
		selector.addState(new int[] { android.R.attr.state_checked },
				res.getDrawable(pressed));
		// The empty state set matches any state, so it must stay last or it would shadow the other
		// entries.
		selector.addState(new int[] {}, res.getDrawable(normal));

		return selector;
	}

	/**
	 * 
	 * 获取当前的View是否完全不可见<br/>
	 * 右边，下面，自适应
	 */
	public static boolean entireHidden(View view) {
		if (isUnInit(view)) {
			return true;
		}
		Rect scrap = new Rect();
		// Only the top edge is checked: a global visible top of 0 or less counts as hidden.
		view.getGlobalVisibleRect(scrap);
		return (scrap.top > 0) ? false : true;
	}

	/**
	 * 是否完全可见
	 */
	public static boolean entireShow(View view) {
		if (isUnInit(view)) {
			return false;
		}
		Rect scrap = new Rect();
		view.getLocalVisibleRect(scrap);
		int h = view.getHeight();
		// The view counts as fully shown only when its local visible rect runs from 0 to its full
		// height.
		return (scrap.top == 0 && scrap.bottom == h) ? true : false;
	}

	/**
	 * 得到应用名
	 */
	public static String getAppName(Context appContext) {
		String appName = null;
		try {
			PackageManager packageManager = appContext.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(appContext.getPackageName(),
							PackageManager.GET_META_DATA);
			appName = appContext.getResources().getString(
					applicationInfo.labelRes);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}

	/**
	 * 调用弹性动画
	 */
	public static ObjectAnimator invokeAnimation(View target) {
		// Keyframe fractions are parts of the 1000 ms run. The scale rises from 1 to 1.8 by 700 ms
		// and reaches 2 by 900 ms, then returns to 1 by 1000 ms.
		Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
		Keyframe kf1 = Keyframe.ofFloat(.7f, 1.8f);
		Keyframe kf2 = Keyframe.ofFloat(.8f, 1.9f);
		Keyframe kf3 = Keyframe.ofFloat(.9f, 2f);
		Keyframe kf4 = Keyframe.ofFloat(1f, 1f);

		PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("scaleX",
				kf0, kf1, kf2, kf3, kf4);
		// Y follows the same curve as X, so the view scales evenly.
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("scaleY",
				Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.7f, 1.8f),
				Keyframe.ofFloat(.8f, 1.9f), Keyframe.ofFloat(.9f, 2f),
				Keyframe.ofFloat(1f, 1f));
		ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(target,
				pvhX, pvhY);
		anim.setDuration(1000);
		// A repeat count of 2 plays the cycle three times, about 3 s in all. The started animator
		// is returned so a caller can cancel it.
		anim.setRepeatCount(2);
		anim.start();
		return anim;
	}

	/**
	 * 下去滑出
	 */
	public static boolean isDownAllHidden(View view) {
		if (isUnInit(view)) {
			return true;
		}
		Rect scrap = new Rect();
		view.getLocalVisibleRect(scrap);
		// Returns true when the local visible height equals the view's full height.
		return (scrap.bottom - scrap.top == view.getHeight()) ? true : false;
	}

	/**
	 * 到下边是否可见
	 */
	public static boolean isDownShow(View view) {
		if (isUnInit(view)) {
			return false;
		}
		Rect scrap = new Rect();
		view.getLocalVisibleRect(scrap);
		int h = view.getHeight();
		// True when the top edge is visible but the bottom is cut off.
		return (scrap.top == 0 && scrap.bottom < h) ? true : false;
	}

	/**
	 * 是否未初始化
	 */
	public static boolean isUnInit(View view) {
		if (view == null) {
			return true;
		}
		Rect rect = new Rect();
		view.getLocalVisibleRect(rect);
		// An all-zero local visible rect is taken to mean the view is not initialised.
		return (rect.left == 0 && rect.top == 0 && rect.right == 0 && rect.bottom == 0) ? true
				: false;
	}

	/**
	 * 到上边是否完全不可见
	 */
	public static boolean isUpAllHidden(View view) {
		if (isUnInit(view)) {
			return true;
		}
		Rect scrap = new Rect();
		view.getLocalVisibleRect(scrap);
		// Compares the rect height with the negated view height; for example, a height of 100
		// needs bottom minus top to equal -100.
		return (scrap.bottom - scrap.top == -view.getHeight()) ? true : false;
	}

	/**
	 * 到上边是否完全可见
	 */
	public static boolean isUpShow(View view) {
		if (isUnInit(view)) {
			return false;
		}
		Rect scrap = new Rect();
		view.getLocalVisibleRect(scrap);
		int h = view.getHeight();
		// True when the top is clipped, since top is above 0, while the bottom edge still shows.
		return (scrap.top > 0 && scrap.bottom == h) ? true : false;
	}

	public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		// Exactly 1 clears the dim-behind flag, and any other value adds it.
		if (bgAlpha == 1) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		// Changes to lp only take effect once they are passed back through setAttributes.
		activity.getWindow().setAttributes(lp);
	}
}
