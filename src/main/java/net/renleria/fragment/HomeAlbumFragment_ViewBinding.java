/*
 * ButterKnife view binding for HomeAlbumFragment. The constructor assigns the swipe layout, the
 * grid and the empty view found by id in the inflated layout, failing if any of them is missing,
 * and unbind sets them back to null.
 */
package net.renleria.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class HomeAlbumFragment_ViewBinding implements Unbinder {
  private HomeAlbumFragment target;

  @UiThread
  public HomeAlbumFragment_ViewBinding(HomeAlbumFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_album_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_album_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View, so the layout may use any view type for this id.
    target.mEmptyView = Utils.findRequiredView(source, R.id.home_album_empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAlbumFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
