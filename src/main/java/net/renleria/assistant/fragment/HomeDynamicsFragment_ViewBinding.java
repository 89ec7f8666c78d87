/*
 * Binds HomeDynamicsFragment's swipe layout, list and empty view from a view tree, and clears
 * those fields again on unbind.
 */
package net.renleria.assistant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.view.LoadMoreRecyclerView;

public class HomeDynamicsFragment_ViewBinding implements Unbinder {
    private HomeDynamicsFragment target;

    @UiThread
    public HomeDynamicsFragment_ViewBinding(HomeDynamicsFragment target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is missing or the view has a
        // different type.
        target.mDynamicSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_swipe_refresh_layout, "field 'mDynamicSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLeagueDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.league_dynamic_recycler_view, "field 'mLeagueDynamicRecyclerView'", LoadMoreRecyclerView.class);
        target.mLeagueDynamicEmptyView = Utils.findRequiredViewAsType(source, R.id.league_dynamic_empty_view, "field 'mLeagueDynamicEmptyView'", RenleriaEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDynamicsFragment target = this.target;
        // Calling unbind twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDynamicSwipeRefreshLayout = null;
        target.mLeagueDynamicRecyclerView = null;
        target.mLeagueDynamicEmptyView = null;
    }
}
