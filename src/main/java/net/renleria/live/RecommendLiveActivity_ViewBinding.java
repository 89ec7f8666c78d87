/*
 * Binds the recommended-live list screen. The constructor looks up the toolbar, title,
 * coordinator, pull-to-refresh container, list, empty-state view and floating button under the
 * root, and stores each in RecommendLiveActivity's fields. unbind nulls all seven once and rejects
 * a second call. No click handlers are attached here.
 */
package net.renleria.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class RecommendLiveActivity_ViewBinding implements Unbinder {
  public RecommendLiveActivity target;

  @UiThread
  public RecommendLiveActivity_ViewBinding(RecommendLiveActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendLiveActivity_ViewBinding(RecommendLiveActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The coordinator's id comes from the xpopup library's R class, not the app's, so the layout
    // must carry that library's id for the lookup to succeed.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_recommend_live, "field 'mRecyclerView'", RecyclerView.class);
    // The view with id empty must be a WoaoEmptyView; otherwise the typed lookup fails.
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.move_button, "field 'mActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendLiveActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mCoordinatorLayout = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.mWoaoEmptyView = null;
    target.mActionButton = null;
  }
}
