/*
 * Binds the three view fields of TeamPlayerArgueFragment from the inflated view by resource id,
 * and nulls them on unbind; it is the binder that ButterKnife.bind in the fragment's onCreateView
 * runs.
 */
package net.renleria.teampage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.EmptyRecyclerView;
import net.renleria.view.WoaoEmptyView;

public class TeamPlayerArgueFragment_ViewBinding implements Unbinder {
  private TeamPlayerArgueFragment target;

  @UiThread
  public TeamPlayerArgueFragment_ViewBinding(TeamPlayerArgueFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mTeamPlayerArugeList = Utils.findRequiredViewAsType(source, R.id.team_player_aruge_list, "field 'mTeamPlayerArugeList'", EmptyRecyclerView.class);
    target.mEmptyNestedScrollView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyNestedScrollView'", NestedScrollView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayerArgueFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.mTeamPlayerArugeList = null;
    target.mEmptyNestedScrollView = null;
    target.mEmptyView = null;
  }
}
