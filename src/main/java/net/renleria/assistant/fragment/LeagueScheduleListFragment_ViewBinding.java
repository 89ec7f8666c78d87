/*
 * Binds five views of the league schedule layout onto fields of a LeagueScheduleListFragment, and
 * clears them again later. The constructor looks up each view by id inside the given source view
 * and fails if a view is missing or has the wrong type. unbind nulls the same fields and may run
 * only once per binding.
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

public class LeagueScheduleListFragment_ViewBinding implements Unbinder {
    private LeagueScheduleListFragment target;

    @UiThread
    public LeagueScheduleListFragment_ViewBinding(LeagueScheduleListFragment target, View source) {
        this.target = target;

        target.mScheduleSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.league_schedule_swipe_refresh_layout, "field 'mScheduleSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLeagueScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.league_schedule_recycler_view, "field 'mLeagueScheduleRecyclerView'", RecyclerView.class);
        // The sticky layout is bound as a plain View with no type check, so any view kind under
        // this id is accepted.
        target.mLeagueStickyView = Utils.findRequiredView(source, R.id.league_schedule_sticky_layout, "field 'mLeagueStickyView'");
        target.mLeagueDateLabelView = Utils.findRequiredViewAsType(source, R.id.league_schedule_date_label, "field 'mLeagueDateLabelView'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.league_schedule_empty_view, "field 'mEmptyView'", RenleriaEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeagueScheduleListFragment target = this.target;
        // A second unbind finds the target already nulled and throws, so each binding can be
        // released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScheduleSwipeRefreshLayout = null;
        target.mLeagueScheduleRecyclerView = null;
        target.mLeagueStickyView = null;
        target.mLeagueDateLabelView = null;
        target.mEmptyView = null;
    }
}
