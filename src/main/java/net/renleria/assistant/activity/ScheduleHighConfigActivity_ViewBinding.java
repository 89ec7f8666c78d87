/*
 * Binds ScheduleHighConfigActivity's title and switch fields under a root view, and sends
 * debounced clicks on the back view to onClick. The back view is kept so unbind can detach its
 * listener. unbind nulls the two fields and throws if called again.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ScheduleHighConfigActivity_ViewBinding implements Unbinder {
  private ScheduleHighConfigActivity target;

  private View backView;

  @UiThread
  public ScheduleHighConfigActivity_ViewBinding(ScheduleHighConfigActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleHighConfigActivity_ViewBinding(final ScheduleHighConfigActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleHighConfigActivity target = this.target;
    // A second unbind throws here instead of reaching the nulled backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mSwitch = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
