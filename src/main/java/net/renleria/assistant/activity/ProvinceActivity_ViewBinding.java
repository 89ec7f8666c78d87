/*
 * Connects ProvinceActivity's annotated fields to views found under a root view and routes taps on
 * the location row to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the window's decor view as that root. unbind reverses this: it nulls the fields and
 * detaches the click listener. It throws if called a second time, because target is cleared on the
 * first call.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class ProvinceActivity_ViewBinding implements Unbinder {
    private ProvinceActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View pcdTvAutoView;

    @UiThread
    public ProvinceActivity_ViewBinding(ProvinceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProvinceActivity_ViewBinding(final ProvinceActivity target, View source) {
        this.target = target;

        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
        // Each required lookup fails with the quoted field description if its id is missing from
        // the layout.
        View view = Utils.findRequiredView(source, R.id.pcd_tv_auto, "field 'pcdTvAuto' and method 'onViewClicked'");
        target.pcdTvAuto = Utils.castView(view, R.id.pcd_tv_auto, "field 'pcdTvAuto'", TextView.class);
        pcdTvAutoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProvinceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleView = null;
        target.pcdTvAuto = null;
        target.mRecyclerView = null;

        pcdTvAutoView.setOnClickListener(null);
        pcdTvAutoView = null;
    }
}
