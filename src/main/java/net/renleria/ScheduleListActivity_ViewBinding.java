/*
 * Binds the schedule list screen's title view, empty view, list, refresh layout and the
 * not-bound-schedule text from a view tree onto the activity's fields. Clicks on that text go to
 * the activity's onClick through a debouncing listener, and unbind undoes every binding.
 */
package net.renleria;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.loadview.RefreshLayout;

public class ScheduleListActivity_ViewBinding implements Unbinder {
  public ScheduleListActivity target;

  /**
   * Kept apart from target.mNotBindSchedule so unbind can still detach the click listener after
   * the activity's fields are nulled.
   */
  public View notBindScheduleView;

  @UiThread
  public ScheduleListActivity_ViewBinding(ScheduleListActivity target) {
    // Uses the window decor view as the search root, so setContentView must already have run or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleListActivity_ViewBinding(final ScheduleListActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.schedule_list_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.agterListView = Utils.findRequiredViewAsType(source, R.id.league_after_schedule, "field 'agterListView'", ListView.class);
    target.afterSwip = Utils.findRequiredViewAsType(source, R.id.after_refresh, "field 'afterSwip'", RefreshLayout.class);
    // Looked up once without a type so the same view serves both the typed field and the click
    // listener; the description string is the message shown if the view is missing.
    view = Utils.findRequiredView(source, R.id.not_bind_schedule, "field 'mNotBindSchedule' and method 'onClick'");
    target.mNotBindSchedule = Utils.castView(view, R.id.not_bind_schedule, "field 'mNotBindSchedule'", TextView.class);
    notBindScheduleView = view;
    // The debouncing listener ignores further clicks until the main thread resumes after the first
    // one, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mWoaoEmptyView = null;
    target.agterListView = null;
    target.afterSwip = null;
    target.mNotBindSchedule = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    notBindScheduleView.setOnClickListener(null);
    notBindScheduleView = null;
  }
}
