/*
 * Binds the schedule list views of a HomeScheduleListFragment onto its fields and nulls them in
 * unbind, with no listeners attached. It uses the same ids as the match list binding, but the
 * refresh layout goes to mScheduleSwipeRefreshLayout and there is no team list. Each required
 * lookup throws IllegalStateException with the quoted field name if the id is absent or the view
 * is of another class.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.RenleriaEmptyView;

public class HomeScheduleListFragment_ViewBinding implements Unbinder {
    private HomeScheduleListFragment target;

    @UiThread
    public HomeScheduleListFragment_ViewBinding(HomeScheduleListFragment target, View source) {
        this.target = target;
        target.mScheduleSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.league_schedule_swipe_refresh_layout, "field 'mScheduleSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.league_schedule_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The sticky layout is bound as a plain View, so its layout element can be any View
        // subclass.
        target.mLeagueStickyView = Utils.findRequiredView(source, R.id.league_schedule_sticky_layout, "field 'mLeagueStickyView'");
        target.mLeagueDateLabelView = Utils.findRequiredViewAsType(source, R.id.league_schedule_date_label, "field 'mLeagueDateLabelView'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.league_schedule_empty_view, "field 'mEmptyView'", RenleriaEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeScheduleListFragment homeScheduleListFragment = this.target;
        if (homeScheduleListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target makes a second unbind throw IllegalStateException instead of silently
        // clearing fields again.
        this.target = null;
        homeScheduleListFragment.mScheduleSwipeRefreshLayout = null;
        homeScheduleListFragment.mRecyclerView = null;
        homeScheduleListFragment.mLeagueStickyView = null;
        homeScheduleListFragment.mLeagueDateLabelView = null;
        homeScheduleListFragment.mEmptyView = null;
    }
}
