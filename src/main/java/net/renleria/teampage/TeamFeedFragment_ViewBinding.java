/*
 * Connects TeamFeedFragment's list, empty-panel scroll view and empty-view fields to views found
 * by id, failing if any is missing, and unbind sets them to null again. After unbind,
 * handleFeedError sees the null scroll view and returns early; a second unbind throws
 * IllegalStateException.
 */
package net.renleria.teampage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.LoadMoreRecyclerView;
import net.renleria.view.WoaoEmptyView;

public class TeamFeedFragment_ViewBinding implements Unbinder {
  private TeamFeedFragment target;

  @UiThread
  public TeamFeedFragment_ViewBinding(TeamFeedFragment target, View source) {
    this.target = target;

    target.feedList = Utils.findRequiredViewAsType(source, R.id.list, "field 'feedList'", LoadMoreRecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedList = null;
    target.mNestedScrollView = null;
    target.mEmptyText = null;
  }
}
