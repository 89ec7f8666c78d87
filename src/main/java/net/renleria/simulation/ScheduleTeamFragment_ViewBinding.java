/*
 * Binds ScheduleTeamFragment's recycler and start-statistics button, and routes button taps to
 * onViewClicked through a debouncing listener. unbind nulls both fields and detaches the listener,
 * and it throws if called twice.
 */
package net.renleria.simulation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.MoveDeRecyclerView;

public class ScheduleTeamFragment_ViewBinding implements Unbinder {
  private ScheduleTeamFragment target;

  private View startStatisticsView;

  @UiThread
  public ScheduleTeamFragment_ViewBinding(final ScheduleTeamFragment target, View source) {
    this.target = target;

    View view;
    // The view must exist and be a MoveDeRecyclerView; otherwise binding throws with the field
    // named.
    target.setRecyclerview = Utils.findRequiredViewAsType(source, R.id.set_recyclerview, "field 'setRecyclerview'", MoveDeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_startStatistics, "field 'llStartStatistics' and method 'onViewClicked'");
    target.llStartStatistics = Utils.castView(view, R.id.ll_startStatistics, "field 'llStartStatistics'", LinearLayout.class);
    startStatisticsView = view;
    // This debouncing listener runs ahead of the fragment's own 500 ms double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTeamFragment target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setRecyclerview = null;
    target.llStartStatistics = null;

    // Removing the listener breaks the button's reference to the fragment.
    startStatisticsView.setOnClickListener(null);
    startStatisticsView = null;
  }
}
