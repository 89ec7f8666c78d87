/*
 * Plays a short pop on a view: scaleX and scaleY go together from 1.6 back to 1.0 over 400 ms. The
 * overshoot interpolator makes the view dip slightly below normal size before it settles. Calling
 * start again stops the previous animation first.
 */
package net.renleria.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class NumAnim {

    private Animator runningAnimator = null;

    public void start(View view){
        if(runningAnimator != null){
            // Listeners are removed before end() so ending fires no callbacks. end() snaps the old
            // animation to scale 1.0 before the new one starts again from 1.6.
            runningAnimator.removeAllListeners();
            runningAnimator.end();
            runningAnimator.cancel();
        }
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1.0f);
        ObjectAnimator animator2= ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        runningAnimator = animatorSet;
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }
}
