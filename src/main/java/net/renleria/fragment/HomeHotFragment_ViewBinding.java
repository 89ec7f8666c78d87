/*
 * Looks up the six views of HomeHotFragment by id and stores them in its fields. Each lookup fails
 * with the quoted field name when the id is missing or the view has another type. unbind nulls the
 * same six fields and clears target, so a second call to it throws IllegalStateException. Once
 * unbind has cleared the fields, the null checks in HomeHotFragment (mHomeList in onRefresh,
 * mProgressBar1 in hideLoading) and the catch in initEmptyView are what meet the cleared fields
 * when a late callback arrives.
 */
package net.renleria.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class HomeHotFragment_ViewBinding implements Unbinder {
  private HomeHotFragment target;

  @UiThread
  public HomeHotFragment_ViewBinding(HomeHotFragment target, View source) {
    // target is kept so that unbind can reach the fields and can detect a repeated call.
    this.target = target;

    target.mHomeList = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'mHomeList'", RecyclerView.class);
    target.mHomeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mHomeRefresh'", SwipeRefreshLayout.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mToolbarLaout = Utils.findRequiredViewAsType(source, R.id.tbar, "field 'mToolbarLaout'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the throw above.
    this.target = null;

    // Only field references need resetting, because this binding attached no listeners.
    target.mHomeList = null;
    target.mHomeRefresh = null;
    target.mProgressBar1 = null;
    target.mToolbarLaout = null;
    target.mNestedScrollView = null;
    target.mEmptyView = null;
  }
}
