/*
 * Binds SearchScheduleActivity's title bar, search field, result list and empty view fields to
 * views under a root view. No listeners are attached here; the activity sets its own. As a result,
 * unbind only nulls the four fields and throws if it has already run.
 */
package net.renleria.assistant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.view.ClearEditText;

public class SearchScheduleActivity_ViewBinding implements Unbinder {
  private SearchScheduleActivity target;

  @UiThread
  public SearchScheduleActivity_ViewBinding(SearchScheduleActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchScheduleActivity_ViewBinding(SearchScheduleActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.home_search_schedule_title_view, "field 'mTitleView'", CommonTitleView.class);
    target.mSearchClearEditText = Utils.findRequiredViewAsType(source, R.id.head_search_edit_view, "field 'mSearchClearEditText'", ClearEditText.class);
    target.mSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.renleria_search_schedule_content_recycler_view, "field 'mSearchResultRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.league_schedule_empty_view, "field 'mEmptyView'", RenleriaEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchScheduleActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSearchClearEditText = null;
    target.mSearchResultRecyclerView = null;
    target.mEmptyView = null;
  }
}
