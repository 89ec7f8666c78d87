/*
 * Fills the list-related fields of a HomeMatchListFragment from its layout and nulls them again in
 * unbind. It attaches no listeners, so unbind only has to drop references. Its ids starting with
 * league_schedule are also used by the schedule list binding, so any layout used with either
 * binding must keep them. Each lookup throws IllegalStateException that names the quoted field
 * when the id is absent or the view has a different class.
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

public class HomeMatchListFragment_ViewBinding implements Unbinder {
    /**
     * This becomes null after unbind and is the only state that guards against unbinding twice.
     */
    private HomeMatchListFragment target;

    @UiThread
    public HomeMatchListFragment_ViewBinding(HomeMatchListFragment target, View source) {
        this.target = target;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.league_schedule_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.league_schedule_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTeamRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTeamRecyclerView, "field 'mTeamRecyclerView'", RecyclerView.class);
        // The sticky layout is bound without a cast, so the layout can use any View subclass for
        // it.
        target.mLeagueStickyView = Utils.findRequiredView(source, R.id.league_schedule_sticky_layout, "field 'mLeagueStickyView'");
        target.mLeagueDateLabelView = Utils.findRequiredViewAsType(source, R.id.league_schedule_date_label, "field 'mLeagueDateLabelView'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.league_schedule_empty_view, "field 'mEmptyView'", RenleriaEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after target itself has been nulled.
        HomeMatchListFragment homeMatchListFragment = this.target;
        if (homeMatchListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        homeMatchListFragment.mSwipeRefreshLayout = null;
        homeMatchListFragment.mRecyclerView = null;
        homeMatchListFragment.mTeamRecyclerView = null;
        homeMatchListFragment.mLeagueStickyView = null;
        homeMatchListFragment.mLeagueDateLabelView = null;
        homeMatchListFragment.mEmptyView = null;
    }
}
