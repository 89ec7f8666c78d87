/*
 * Fills LeagueFeedFragment's three bound fields from an inflated layout, and each lookup requires
 * a view of the expected type under its id. unbind sets the fields back to null, so the fragment
 * keeps no view once its layout is gone.
 */
package net.renleria.leaguepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.LoadMoreRecyclerView;
import net.renleria.view.WoaoEmptyView;

public class LeagueFeedFragment_ViewBinding implements Unbinder {
  private LeagueFeedFragment target;

  @UiThread
  public LeagueFeedFragment_ViewBinding(LeagueFeedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueFeedFragment target = this.target;
    // Clearing the target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mNestedScrollView = null;
    target.mEmptyText = null;
  }
}
