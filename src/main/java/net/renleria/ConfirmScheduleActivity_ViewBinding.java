/*
 * Fills the activity's toolbar, title, save button and first_in_lay layout fields by id, and on
 * unbind sets all four back to null so the activity no longer holds those views.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * Binds ConfirmScheduleActivity's fields to the views found by id under the activity's window. A
 * missing id or a view of another type throws; unbind may run only once.
 */
public class ConfirmScheduleActivity_ViewBinding implements Unbinder {
  private ConfirmScheduleActivity target;

  @UiThread
  public ConfirmScheduleActivity_ViewBinding(ConfirmScheduleActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmScheduleActivity_ViewBinding(ConfirmScheduleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    // first_in_lay must be a LinearLayout or a subclass of it; any other view class throws here.
    target.firstInLay = Utils.findRequiredViewAsType(source, R.id.first_in_lay, "field 'firstInLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a second unbind fail at the null
    // check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.saveBtn = null;
    target.firstInLay = null;
  }
}
