/*
 * Connects HoverListView's five view fields and its back-to-top click to the views beneath it, and
 * disconnects them again. The one-argument constructor is used when the view binds itself, and it
 * passes the view as both target and source. The two-argument constructor looks up each id and
 * keeps the button so unbind can clear its listener later. It also sends clicks on the button to
 * the target's onClick.
 */
package net.renleria.mvp.scheduleIntro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.view.MoveDeRecyclerView;
import net.renleria.view.WoaoEmptyView;

public class HoverListView_ViewBinding implements Unbinder {
  private HoverListView target;

  /**
   * Kept apart from the target's field because unbind nulls that field before it removes the
   * listener.
   */
  private View fabView;

  @UiThread
  public HoverListView_ViewBinding(HoverListView target) {
    this(target, target);
  }

  @UiThread
  public HoverListView_ViewBinding(final HoverListView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_intro_recycler, "field 'mRecyclerView'", MoveDeRecyclerView.class);
    target.mHoverTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mHoverTitle'", TextView.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.schedule_intro_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.schedule_intro_fab, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.schedule_intro_fab, "field 'mImageView'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap asks for the scroll to top only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HoverListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHoverTitle = null;
    target.mWoaoEmptyView = null;
    target.mTitleLayout = null;
    target.mImageView = null;

    // Removing the listener drops the button's reference back to the target view.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
