/*
 * Fills the activity's empty view, toolbar, save button and title fields by id, and on unbind sets
 * all four back to null so the activity no longer holds those views.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

/**
 * Binds AtAfterScheduleActivity's fields to the views found by id under the activity's window. A
 * missing id or a view of another type throws; unbind may run only once.
 */
public class AtAfterScheduleActivity_ViewBinding implements Unbinder {
  private AtAfterScheduleActivity target;

  @UiThread
  public AtAfterScheduleActivity_ViewBinding(AtAfterScheduleActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtAfterScheduleActivity_ViewBinding(AtAfterScheduleActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, so a failing id leaves the fields after it unset.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", WoaoEmptyView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtAfterScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a second unbind fail at the null
    // check above.
    this.target = null;

    target.mEmptyView = null;
    target.toolbar = null;
    target.saveBtn = null;
    target.toolbarTitle = null;
  }
}
