/*
 * Shows a floating action button for a CoordinatorLayout again by scaling it into view when a
 * vertical nested scroll moves downward while the button is not visible.
 */
package net.renleria.near.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.util.AnimatorUtil;

public class ScaleUpShowBehavior extends FloatingActionButton.Behavior {

    /**
     * CoordinatorLayout uses the Context and AttributeSet form to create a behavior named in
     * layout XML; both arguments are ignored.
     */
    public ScaleUpShowBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,FloatingActionButton child,View directTargetChild,View target,int nestedScrollAxes) {
        // Only vertical scrolls are accepted, so horizontal ones never reach onNestedScroll.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }


    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,FloatingActionButton child,View target, int dxConsumed,int dyConsumed, int dxUnconsumed,int dyUnconsumed) {
        // Triggers when exactly one of consumed and unconsumed dy is positive and the other is
        // zero: dyConsumed 12 with dyUnconsumed 0 shows the button, while 5 and 3 does not. Upward
        // scrolls never hide it here.
        if(((dyConsumed > 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed > 0))
                && (child.getVisibility() != View.VISIBLE)) {
            AnimatorUtil.scaleShow(child,null);
        }
    }


    private boolean animating = false;

    private ViewPropertyAnimatorListener animationListener = new ViewPropertyAnimatorListener(){
        public void onAnimationCancel(View view) {
            animating = false;
        }
        public void onAnimationEnd(View view){
            animating = false;
            view.setVisibility(View.GONE);
        }
        public void onAnimationStart(View view) {
            animating = true;
        }
    };
}
