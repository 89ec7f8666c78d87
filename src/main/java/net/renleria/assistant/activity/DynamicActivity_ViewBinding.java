/*
 * Butter Knife binding for DynamicActivity. Its constructor looks up each bound view by id in the
 * given root and assigns it to the activity's public field. It also routes clicks on the release
 * row to onClickRelease through a debouncing listener. unbind reverses all of this: it clears the
 * fields, detaches the click listener and refuses a second call.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.LoadMoreRecyclerView;

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  private View releaseView;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mDynamicSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_swipe_refresh_layout, "field 'mDynamicSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLeagueDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.league_dynamic_recycler_view, "field 'mLeagueDynamicRecyclerView'", LoadMoreRecyclerView.class);
    target.mDynamicRelEmpty = Utils.findRequiredViewAsType(source, R.id.dynamic_rel_empty, "field 'mDynamicRelEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dynamic_ll_release, "field 'mDynamicLlRelease' and method 'onClickRelease'");
    target.mDynamicLlRelease = Utils.castView(view, R.id.dynamic_ll_release, "field 'mDynamicLlRelease'", LinearLayout.class);
    // The release view is kept so that unbind can remove its click listener.
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelease();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later call to unbind throws.
    this.target = null;

    target.mCommonTitleView = null;
    target.mDynamicSwipeRefreshLayout = null;
    target.mLeagueDynamicRecyclerView = null;
    target.mDynamicRelEmpty = null;
    target.mDynamicLlRelease = null;

    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
