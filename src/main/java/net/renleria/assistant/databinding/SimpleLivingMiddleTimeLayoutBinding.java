/*
 * Abstract binding that exposes the score row and its away and home TextViews as final fields. A
 * subclass passes the already-inflated views into the constructor, which hands the component, root
 * and observed-field count to ViewDataBinding before storing the views.
 */
package net.renleria.assistant.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of simple_living_middle_time_layout: the root layout and the two score views.
 */
public abstract class SimpleLivingMiddleTimeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout scoreLayout;

    @NonNull
    public final TextView tvScoreAway;

    @NonNull
    public final TextView tvScoreHome;

    protected SimpleLivingMiddleTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  LinearLayout scoreLayout, TextView tvScoreAway, TextView tvScoreHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scoreLayout = scoreLayout;
        this.tvScoreAway = tvScoreAway;
        this.tvScoreHome = tvScoreHome;
    }
}
