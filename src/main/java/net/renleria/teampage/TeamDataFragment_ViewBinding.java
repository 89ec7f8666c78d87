/*
 * Connects TeamDataFragment's list, empty-panel and empty-view fields to views found by id in the
 * inflated layout, failing with an exception if any required view is missing. unbind sets these
 * fields back to null and can succeed only once.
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

public class TeamDataFragment_ViewBinding implements Unbinder {
  private TeamDataFragment target;

  @UiThread
  public TeamDataFragment_ViewBinding(TeamDataFragment target, View source) {
    this.target = target;

    target.teamDataList = Utils.findRequiredViewAsType(source, R.id.list, "field 'teamDataList'", EmptyRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", NestedScrollView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDataFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamDataList = null;
    target.mEmpty = null;
    target.mEmptyText = null;
  }
}
