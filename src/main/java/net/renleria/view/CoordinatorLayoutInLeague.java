/*
 * CoordinatorLayout subclass that adds no behavior of its own. All three constructors pass
 * straight through, so it lays out and coordinates children exactly like its parent.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 联赛主页的 CoordinatorLayout
 */
public class CoordinatorLayoutInLeague extends CoordinatorLayout {

    public CoordinatorLayoutInLeague(Context context) {
        super(context);
    }

    public CoordinatorLayoutInLeague(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayoutInLeague(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
