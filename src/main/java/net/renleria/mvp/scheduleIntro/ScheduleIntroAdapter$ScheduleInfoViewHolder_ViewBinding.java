/*
 * Binds a schedule-info row holder to its four views (time, location, type layout and type text).
 * The constructor looks each one up by ID in the row view and stores it on the holder, and unbind
 * clears the same four fields.
 */
package net.renleria.mvp.scheduleIntro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ScheduleIntroAdapter$ScheduleInfoViewHolder_ViewBinding implements Unbinder {
  private ScheduleIntroAdapter.ScheduleInfoViewHolder target;

  @UiThread
  public ScheduleIntroAdapter$ScheduleInfoViewHolder_ViewBinding(ScheduleIntroAdapter.ScheduleInfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its ID is missing from the row view or belongs to another view type;
    // the quoted field name goes into that error message.
    target.mScheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time, "field 'mScheduleTime'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.schedule_location, "field 'mLocation'", TextView.class);
    target.mScheduleTypeLayout = Utils.findRequiredViewAsType(source, R.id.schedule_type_layout, "field 'mScheduleTypeLayout'", LinearLayout.class);
    target.mScheduleType = Utils.findRequiredViewAsType(source, R.id.schedule_type, "field 'mScheduleType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleIntroAdapter.ScheduleInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScheduleTime = null;
    target.mLocation = null;
    target.mScheduleTypeLayout = null;
    target.mScheduleType = null;
  }
}
