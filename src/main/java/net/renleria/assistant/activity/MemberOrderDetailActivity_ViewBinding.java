/*
 * Fills MemberOrderDetailActivity's three view fields from its layout and clears them again in
 * unbind(). No listeners are set here, because the activity wires its own title and refresh
 * callbacks. Each lookup throws if its id is missing or its view type differs.
 */
package net.renleria.assistant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class MemberOrderDetailActivity_ViewBinding implements Unbinder {
  private MemberOrderDetailActivity target;

  @UiThread
  public MemberOrderDetailActivity_ViewBinding(MemberOrderDetailActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOrderDetailActivity_ViewBinding(MemberOrderDetailActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * A second call throws because target is already null. After unbind, the activity's stopRefresh
   * finds a null layout and does nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
