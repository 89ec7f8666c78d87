/*
 * Builds the app's stock animations. Some methods return view Animation objects or a layout
 * controller that the caller starts. Others start property animators or ViewCompat animations
 * right away. The only shared value is the fixed scale duration, and each call creates new
 * animation objects, so several views can animate at once. When a method returns an animator that
 * is already running, the caller is responsible for stopping it.
 */
package net.renleria.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * 常用动画
 */
public class AnimatorUtil {

    public interface AnimListener {
        void onStart();

        void onEnd();
    }

    /**
     * Shared by scaleShow and scaleHide so that showing and hiding both take 300 ms.
     */
    private static final long SCALE_DURATION = 300;

    /**
     * 左右抖动，用于提示未勾选协议等
     */
    public static Animation getShakeAnimation(Context context) {
        // The target is 10 px to the right. CycleInterpolator(5) swings the view right and left
        // five times within 500 ms, and it ends back at its start.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(500);
        return shake;
    }

    /**
     * View 绕中心无限旋转（加载中），返回的动画由调用方停止
     */
    public static ObjectAnimator startRotationAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        // The repeat count is infinite, so the animator never stops by itself; the caller must
        // cancel the returned animator when loading ends.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    /**
     * 缩放显示
     */
    public static void scaleShow(View view, ViewPropertyAnimatorListener listener) {
        // The view is made visible first, because a view that is hidden draws nothing while it
        // animates. The grow effect only shows if the view starts at scale 0 and alpha 0, which is
        // where scaleHide leaves it.
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(SCALE_DURATION)
                .setListener(listener)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * 缩放隐藏，动画结束后由 listener 处理可见性
     */
    public static void scaleHide(View view, ViewPropertyAnimatorListener listener) {
        // Visibility is not changed here. The view ends at scale 0 and alpha 0 but still takes its
        // layout space, so the listener has to set GONE if that is wanted.
        ViewCompat.animate(view)
                .scaleX(0.0f)
                .scaleY(0.0f)
                .alpha(0.0f)
                .setDuration(SCALE_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(listener)
                .start();
    }

    /**
     * 聊天列表的新条目从下方淡入
     */
    public static LayoutAnimationController getChatListAnim() {
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        set.addAnimation(alpha);
        // Y runs from one own height below the final place (fraction 1) to the final place
        // (fraction 0), while the view fades in over the same 300 ms.
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translate.setDuration(300);
        set.addAnimation(translate);
        // A delay of 0.3 is a fraction of the 300 ms duration. Each child therefore starts 90 ms
        // after the one before it.
        return new LayoutAnimationController(set, 0.3f);
    }

    /**
     * 欢迎语：从右侧滑入并淡入，停留后淡出
     */
    public static void startAlphaAndTransXAnim(final View view, final AnimListener listener) {
        // Starting one full screen width to the right means the view enters from off screen.
        float width = view.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "translationX", width, 0f);
        translate.setDuration(500);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaIn.setDuration(500);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        // Together with after(alphaIn), the fade-out starts 1500 ms after the 500 ms fade-in ends.
        // The view stays fully visible for 1.5 s, and the whole run lasts 2.5 s.
        alphaOut.setStartDelay(1500);
        alphaOut.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        // translate and alphaIn run together. The set's onEnd fires only after alphaOut has
        // finished.
        set.play(translate).with(alphaIn);
        set.play(alphaOut).after(alphaIn);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onEnd();
            }
        });
        set.start();
    }

    /**
     * 礼物条从左侧滑入
     */
    public static Animation getInAnimation(Context context) {
        // X runs from one own width to the left (fraction -1) to 0, and the slide slows down as
        // the view arrives.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(500);
        in.setInterpolator(new DecelerateInterpolator());
        return in;
    }

    /**
     * 礼物条向上淡出
     */
    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet out = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(1f, 0f);
        // Y moves up one own height while the view fades out. Because the set shares its
        // interpolator, both parts follow the same 500 ms timing set below.
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.addAnimation(alpha);
        out.addAnimation(translate);
        out.setDuration(500);
        return out;
    }
}
