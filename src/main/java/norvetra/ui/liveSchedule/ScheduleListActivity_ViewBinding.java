/*
 * Connects a ScheduleListActivity to its layout by finding each required view by ID and storing it
 * in the matching field, failing at once if a view is missing or has the wrong type. The
 * not_bind_schedule view also gets a click listener that ignores rapid repeat clicks and forwards
 * to the activity's onClick. unbind releases all of these, and a second call throws.
 */
package norvetra.ui.liveSchedule;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.loadview.RefreshLayout;

public class ScheduleListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ScheduleListActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity field has been cleared.
   */
  private View notBindScheduleView;

  @UiThread
  public ScheduleListActivity_ViewBinding(ScheduleListActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleListActivity_ViewBinding(final ScheduleListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'mToolbarLine'");
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.agterListView = Utils.findRequiredViewAsType(source, R.id.league_after_schedule, "field 'agterListView'", ListView.class);
    target.afterSwip = Utils.findRequiredViewAsType(source, R.id.after_refresh, "field 'afterSwip'", RefreshLayout.class);
    // One lookup serves both the field and the click handler, and the error text names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.not_bind_schedule, "field 'mNotBindSchedule' and method 'onClick'");
    target.mNotBindSchedule = Utils.castView(view, R.id.not_bind_schedule, "field 'mNotBindSchedule'", TextView.class);
    notBindScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mToolbarLine = null;
    target.mWoaoEmptyView = null;
    target.agterListView = null;
    target.afterSwip = null;
    target.mNotBindSchedule = null;

    // Removing the listener stops later clicks from reaching an activity whose views were
    // released.
    notBindScheduleView.setOnClickListener(null);
    notBindScheduleView = null;
  }
}
