/*
 * Fills ClaimedActivity's annotated view fields by looking up each id under a root view and
 * attaches the to_claim_next button to onClick through a debouncing listener. Each required lookup
 * fails with the quoted field description if the view is missing or has the wrong type. unbind
 * reverses the work, nulling every field and detaching the click listener.
 */
package net.renleria.account.aty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class ClaimedActivity_ViewBinding implements Unbinder {
  private ClaimedActivity target;

  private View clickableView;

  @UiThread
  public ClaimedActivity_ViewBinding(ClaimedActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimedActivity_ViewBinding(final ClaimedActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'mToolbarLine'");
    target.mHomeFeedEmpty = Utils.findRequiredViewAsType(source, R.id.home_feed_empty, "field 'mHomeFeedEmpty'", WoaoEmptyView.class);
    target.mUserFeedList = Utils.findRequiredViewAsType(source, R.id.user_feed_list, "field 'mUserFeedList'", RecyclerView.class);
    target.mHomeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mHomeRefresh'", SwipeRefreshLayout.class);
    // The same view is cast into the field and kept in clickableView so unbind can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.to_claim_next, "field 'mToClaimNext' and method 'onClick'");
    target.mToClaimNext = Utils.castView(view, R.id.to_claim_next, "field 'mToClaimNext'", Button.class);
    clickableView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mHintTitle = Utils.findRequiredViewAsType(source, R.id.hint_title, "field 'mHintTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimedActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mToolbarLine = null;
    target.mHomeFeedEmpty = null;
    target.mUserFeedList = null;
    target.mHomeRefresh = null;
    target.mToClaimNext = null;
    target.mHintTitle = null;

    // Removing the listener drops the button's reference back to the activity.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
