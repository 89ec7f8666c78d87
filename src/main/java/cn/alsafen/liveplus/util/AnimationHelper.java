/*
 * Static helpers that build one view animation (fade, rotate, scale or translate), give it a
 * duration, fill-after flag and listener, and start it on the given view. Each method is the same
 * guard followed by the same setup calls, and they share no state, so they can be called in any
 * order. The fillAfter argument is a boxed Boolean that is unboxed when passed to setFillAfter, so
 * a null there throws NullPointerException.
 */
package cn.alsafen.liveplus.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
	/**
	 * 透明度变化
	 */
	public static void alphaView(View v, float fromAlpha, float toAlpha,
			long dur, Boolean fillAfter, AnimationListener listener) {
		// A null view returns before any animation is built, so the listener is never called.
		if (null == v) {
			return;
		}
		Animation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(dur);
		// True keeps the end state on screen after the animation finishes instead of snapping back
		// to the view's laid-out look.
		anim.setFillAfter(fillAfter);
		anim.setAnimationListener(listener);
		v.startAnimation(anim);
	}

	/**
	 * 旋转,中心点为左上角
	 */
	public static void rotateView(View v, float fromDegrees, float toDegrees,
			long dur, Boolean fillAfter, AnimationListener listener) {
		if (null == v) {
			return;
		}
		// The two-argument RotateAnimation pivots at point (0,0), the view's top-left corner.
		Animation anim = new RotateAnimation(fromDegrees, toDegrees);
		anim.setDuration(dur);
		anim.setFillAfter(fillAfter);
		anim.setAnimationListener(listener);
		v.startAnimation(anim);
	}

	/**
	 * 缩放，起始点为View的中心
	 */
	public static void scaleView(View v, float dxFrom, float dxTo,
			float dyFrom, float dyTo, long dur, Boolean fillAfter, AnimationListener listener) {
		if (null == v) {
			return;
		}
		// RELATIVE_TO_SELF with 0.5f puts the pivot at half the view's width and height, so for
		// example dxFrom 1 and dxTo 2 grows the view outward from its centre.
		Animation anim = new ScaleAnimation(dxFrom, dxTo, dyFrom, dyTo,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setDuration(dur);
		anim.setFillAfter(fillAfter);
		anim.setAnimationListener(listener);
		v.startAnimation(anim);
	}

	/**
	 * Translate Animation
	 */
	public static void translateView(View v, int fromXType, float fromXValue,
			int toXType, float toXValue, int fromYType, float fromYValue,
			int toYType, float toYValue, long dur, Boolean fillAfter, AnimationListener listener) {
		if (null == v) {
			return;
		}
		// Each type argument is an Animation constant such as ABSOLUTE, RELATIVE_TO_SELF or
		// RELATIVE_TO_PARENT that says whether the matching value is read as pixels or as a
		// fraction.
		Animation anim = new TranslateAnimation(fromXType, fromXValue, toXType,
				toXValue, fromYType, fromYValue, toYType, toYValue);
		anim.setDuration(dur);
		anim.setFillAfter(fillAfter);
		anim.setAnimationListener(listener);
		v.startAnimation(anim);
	}

	/**
	 * 旋转
	 */
	public static void rotateView(View v, float fromDegrees, float toDegrees,
			float pivotX, float pivotY, long dur, Boolean fillAfter, AnimationListener listener) {
		if (null == v) {
			return;
		}
		// Here pivotX and pivotY are absolute pixel offsets from the view's left and top edges.
		Animation anim = new RotateAnimation(fromDegrees, toDegrees, pivotX,
				pivotY);
		anim.setDuration(dur);
		anim.setFillAfter(fillAfter);
		anim.setAnimationListener(listener);
		v.startAnimation(anim);
	}

	public static void translateView(View v, float fromXDelta, float toXDelta,
			float fromYDelta, float toYDelta, long dur, Boolean fillAfter,
			AnimationListener listener) {
		if (null == v) {
			return;
		}
		// The deltas are pixel offsets from the view's laid-out position.
		Animation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta,
				toYDelta);
		anim.setDuration(dur);
		anim.setFillAfter(fillAfter);
		anim.setAnimationListener(listener);
		v.startAnimation(anim);
	}

	/**
	 * 旋转
	 */
	public static void rotateView(View v, float fromDegrees, float toDegrees,
			int pivotXType, float pivotXValue, int pivotYType,
			float pivotYValue, long dur, Boolean fillAfter, AnimationListener listener) {
		if (null == v) {
			return;
		}
		// Each pivot value is read according to its type, so RELATIVE_TO_SELF with 0.5f on both
		// axes rotates the view about its centre.
		Animation anim = new RotateAnimation(fromDegrees, toDegrees, pivotXType,
				pivotXValue, pivotYType, pivotYValue);
		anim.setDuration(dur);
		anim.setFillAfter(fillAfter);
		anim.setAnimationListener(listener);
		v.startAnimation(anim);
	}
}
